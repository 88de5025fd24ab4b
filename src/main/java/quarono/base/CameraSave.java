/*
 * Plain record of one saved camera (uid, type and login) that Gson writes into and reads back from
 * the stored camera list.
 */
package quarono.base;

public class CameraSave {


    public String name;
    public String uuid;
    /**
     * The constructor does not set this, so it stays 0 until updateLocalCamera copies a camera's
     * type in.
     */
    public int type;


    public String userName;

    public String userPwd;

    public CameraSave(String name, String uuid, String userName, String userPwd) {

        this.name = name;
        this.uuid = uuid;
        this.userName = userName;
        this.userPwd = userPwd;

    }


}
