/*
 * Read-only reply holder that Gson fills with a msg string and a list of ContentModel entries.
 */
package cc.lanveno.babyguarder.model;

import java.util.List;

public class InformModel extends BaseModel {
    private String msg;
    private List<ContentModel> content;

    public InformModel() {
    }

    public List<ContentModel> getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }
}
