/*
 * Read-only holder that Gson fills from a server entry with examname, addtime and examid strings.
 * It has no setters.
 */
package cc.lanveno.babyguarder.model;

public class Content4Model extends BaseModel {
    private String examname;
    private String addtime;
    private String examid;

    public Content4Model() {
    }

    public String getExamname() {
        return examname;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getExamid() {
        return examid;
    }
}
