/*
 * Reply with public fields. The constants name the code values, and obj stays null until it is
 * assigned.
 */
package welmevex.ldqpirh.ffour.entity;

//隐私协议 model
public class PolicyModel {

    public static final int ERRORCODE = 0;//失败code码
    public static final int SUCCESSCODE = 200;//成功code码
    public static final int USEREXISTCODE = 1;//账户存在code码
    public int code;
    public String msg;
    public Obj obj;

    public static class Obj {
        public String privContent;//隐私协议内容
    }
}
