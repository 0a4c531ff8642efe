// Stands in for cn.sharesdk.tencent.qq.QQ (ShareSDK): the QQ platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
