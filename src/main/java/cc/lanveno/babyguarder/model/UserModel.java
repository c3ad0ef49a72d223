/*
 * Record of the logged-in user. Gson builds it from the login reply, or code builds it by hand
 * through the setters, and the result is stored on ApplicationEx.
 */
package cc.lanveno.babyguarder.model;

public class UserModel extends BaseModel {
    private String uid;
    private String userbid;
    private String realname;
    private String phonenum;
    /**
     * Only Gson sets this flag, from the login reply. The setters never touch it, so a model built
     * by hand reads false.
     */
    private boolean login;

    public UserModel() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserbid() {
        return userbid;
    }

    public void setUserbid(String userbid) {
        this.userbid = userbid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public boolean isLogin() {
        return login;
    }
}
