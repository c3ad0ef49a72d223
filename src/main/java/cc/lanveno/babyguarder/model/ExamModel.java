/*
 * Holds a list of Content4Model entries; the constructor and setter store the given list
 * reference, and the no-argument constructor leaves it null.
 */
package cc.lanveno.babyguarder.model;

import java.util.List;

public class ExamModel extends BaseModel {
    private List<Content4Model> datas;

    public ExamModel(List<Content4Model> datas) {
        this.datas = datas;
    }

    public ExamModel() {
    }

    public List<Content4Model> getDatas() {
        return datas;
    }

    public void setDatas(List<Content4Model> datas) {
        this.datas = datas;
    }

}
