/*
 * Keeps a global state number in preferences; every read reloads it, defaulting to 0 when unset,
 * and any value but 2 is named foreground.
 */
package unnamed;

public class HomeState {


    private  static int state = 1;

    public static void setState(int newState){
        PreferenceHelper.putInt("HOME_ACTIVITY_GLOBAL_STATE",newState);
    }
    public static int getState(){
        state = PreferenceHelper.getInt("HOME_ACTIVITY_GLOBAL_STATE",0);
        return state;
    }
    public static boolean isHome(){
        return getState() == 1;
    }
    public static String getStateName(){
        return getState() == 2 ? "background":"foreground";
    }

}
