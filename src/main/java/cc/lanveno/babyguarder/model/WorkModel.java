/*
 * Wraps a list of Content2Model entries, stored as given; the no-argument constructor leaves it
 * null until setDatas is called.
 */
package cc.lanveno.babyguarder.model;

import java.util.List;

public class WorkModel extends BaseModel {
    private List<Content2Model> datas;

    public WorkModel(List<Content2Model> datas) {
        this.datas = datas;
    }

    public WorkModel() {
    }

    public List<Content2Model> getDatas() {
        return datas;
    }

    public void setDatas(List<Content2Model> datas) {
        this.datas = datas;
    }
}
