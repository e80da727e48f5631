package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaUrisTest {
    @Test
    public void videoUriRoundTrips() throws Exception {
        assertEquals("abc", MediaUris.getVideoId(MediaUris.videoUri("abc")));
    }
}
