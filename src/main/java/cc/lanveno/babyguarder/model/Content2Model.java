/*
 * Read-only holder that Gson fills from a server entry with name, addtime and picurl strings. It
 * has no setters.
 */
package cc.lanveno.babyguarder.model;

public class Content2Model extends BaseModel {
    private String name;
    private String addtime;
    private String picurl;

    public Content2Model() {
    }

    public String getName() {
        return name;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getPicurl() {
        return picurl;
    }
}
