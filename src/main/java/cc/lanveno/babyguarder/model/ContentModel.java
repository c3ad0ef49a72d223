/*
 * Read-only holder that Gson fills from a server entry with title, dateline and content strings.
 * InformModel keeps a list of these.
 */
package cc.lanveno.babyguarder.model;

public class ContentModel extends BaseModel {
    private String title;
    private String dateline;
    private String content;

    public ContentModel() {
    }

    public String getTitle() {
        return title;
    }

    public String getDateline() {
        return dateline;
    }

    public String getContent() {
        return content;
    }
}
