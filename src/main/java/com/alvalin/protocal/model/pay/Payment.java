/*
 * Holds a payment code as raw bytes and adds it to a msgpack value list as a single binary value.
 * When no code is set, addToMsgpack adds nothing.
 */
package com.alvalin.protocal.model.pay;

import java.util.List;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

public class Payment {
    public  static final int TYPE_WECHAT_PAY = 1; //微信支付
    private byte[] paymentCode;

    /**
     * Null is ignored, so a code once stored cannot be cleared through this setter.
     */
    public void setPaymentCode(byte[] code){
        if(code==null){
            return;
        }
        this.paymentCode = code;
    }

    public void addToMsgpack(List<Value> ret) {
        if(paymentCode == null){
            return;
        }
        ret.add(ValueFactory.newBinary(paymentCode));

    }
    @Override
    public String toString() {
       if(paymentCode==null){
            return "[]";
       }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Bytes print as signed decimals with no separator, so {1, 23} and {12, 3} both print as
        // "[123]".
        for(int i=0;i<paymentCode.length;i++){
            sb.append(paymentCode[i]);
        }
        sb.append("]");
        return sb.toString();
    }
}
