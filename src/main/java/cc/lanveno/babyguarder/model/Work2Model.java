/*
 * Pairs a message string with a list of Content3Model entries. Both are set through the
 * two-argument constructor or the setters and stored as given. The no-argument constructor leaves
 * both null until the setters run.
 */
package cc.lanveno.babyguarder.model;

import java.util.List;

public class Work2Model extends BaseModel {
    private String msg;
    private List<Content3Model> content;

    public Work2Model(String msg, List<Content3Model> content) {
        this.msg = msg;
        this.content = content;
    }

    public Work2Model() {
    }

    public List<Content3Model> getContent() {
        return content;
    }

    public void setContent(List<Content3Model> content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
