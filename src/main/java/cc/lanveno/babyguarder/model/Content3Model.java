/*
 * Read-only holder that Gson fills from a server entry with homeworkname, addtime and content
 * strings. It has no setters.
 */
package cc.lanveno.babyguarder.model;

public class Content3Model extends BaseModel {
    private String homeworkname;
    private String addtime;
    private String content;

    public Content3Model() {
    }

    public String getHomeworkname() {
        return homeworkname;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getContent() {
        return content;
    }
}
