/*
 * Mutable result record for one action: an action name, a success flag and an untyped data
 * payload. Either the full constructor sets all three, or the no-arg one leaves defaults for the
 * setters to fill.
 */
package unnamed;

public class ActionResult {
    private String name;
    private boolean success;
    private Object data;

    public ActionResult(String name, boolean success, Object data) {
        this.name = name;
        this.success = success;
        this.data = data;
    }
    public ActionResult(){
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
