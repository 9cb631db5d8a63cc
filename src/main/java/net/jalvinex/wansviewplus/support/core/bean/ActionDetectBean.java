/*
 * Holds a device's motion-detection settings as a serializable bean: sensitivity, retrigger and
 * clip timing, response mode, and a list of scheduled policies. deepClone copies the whole object
 * graph through an in-memory object stream, so the copy gets its own policy list and Policy
 * objects. initPolicies supplies three default policies, but only when the list is still null.
 */
package net.jalvinex.wansviewplus.support.core.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActionDetectBean implements Serializable {
    public String enable;
    public int susceptiveness;// 移动侦测灵敏度
    public List<Policy> policies;// 策略
    public String backupToLocalStor;// 录制到本地存储
    public int retriggerTime;//连续移动侦测
    public int clipLength;//事件截取时间长度
    public int clipEndMode;//截取结束方式 0：截取完固定时间长度结束 1：动作侦测被触发后会重新截取时间长度
    public int respondMode;//响应事件报警状态，bit0-bit1代表关闭 位关闭，bit2-bit3代表监控通知 位关闭，bit4-bit5代表打开云录像 位关闭，bit6-bit7代表录像到本地 位关闭
    public long expireAt;

    /**
     * One numbered schedule window with six-digit start and end time strings and a list of weekday
     * numbers; it must be Serializable because deepClone writes the policies list along with the
     * bean.
     */
    public static class Policy implements Serializable {
        public String no;
        public String enable;
        public String startTime;
        public String endTime;
        public List<Integer> weekDays;
    }

    /**
     * The result is typed Object, so callers must cast it; if writing or reading fails, it prints
     * the stack trace and returns null instead of throwing.
     */
    public Object deepClone() {
        try {
            // 将对象写到流里
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(this);

            // 从流里读出来
            ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
            ObjectInputStream oi = new ObjectInputStream(bi);

            // Deserialization builds new instances, so editing the clone's policies leaves the
            // original unchanged.
            return (oi.readObject());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * An existing list is kept as is, even when empty.
     */
    public void initPolicies() {
        if (this.policies == null) {
            this.policies = new ArrayList<>();
            // Policy 1 is disabled but spans the whole day, 000000 to 235959, on weekdays 1
            // through 7.
            Policy policy1 = new Policy();
            policy1.no = "1";
            policy1.enable = "0";
            policy1.startTime = "000000";
            policy1.endTime = "235959";
            policy1.weekDays = new ArrayList<>();
            policy1.weekDays.add(1);
            policy1.weekDays.add(2);
            policy1.weekDays.add(3);
            policy1.weekDays.add(4);
            policy1.weekDays.add(5);
            policy1.weekDays.add(6);
            policy1.weekDays.add(7);
            // Policies 2 and 3 are disabled placeholders with a zero-length 000000 window and no
            // weekdays.
            Policy policy2 = new Policy();
            policy2.no = "2";
            policy2.enable = "0";
            policy2.startTime = "000000";
            policy2.endTime = "000000";
            policy2.weekDays = new ArrayList<>();
            Policy policy3 = new Policy();
            policy3.no = "3";
            policy3.enable = "0";
            policy3.startTime = "000000";
            policy3.endTime = "000000";
            policy3.weekDays = new ArrayList<>();
            this.policies.add(policy1);
            this.policies.add(policy2);
            this.policies.add(policy3);
        }
    }
}
