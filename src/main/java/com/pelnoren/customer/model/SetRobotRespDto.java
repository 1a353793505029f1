/*
 * Serializable bean for one robot's settings: robotId, bindId, name and avatar, all null until
 * set. robotId and bindId are separate Long fields; name and avatar match field names in
 * SessionMessageRespDto, but nothing copies between them.
 */
package com.pelnoren.customer.model;

import java.io.Serializable;

/**
 * 机器人设置
 */
public class SetRobotRespDto implements Serializable {
    private Long robotId;
    private Long bindId;
    private String robotName;
    private String robotAvatar;

    public Long getRobotId() {
        return robotId;
    }

    public void setRobotId(Long robotId) {
        this.robotId = robotId;
    }

    public Long getBindId() {
        return bindId;
    }

    public void setBindId(Long bindId) {
        this.bindId = bindId;
    }

    public String getRobotName() {
        return robotName;
    }

    public void setRobotName(String robotName) {
        this.robotName = robotName;
    }

    public String getRobotAvatar() {
        return robotAvatar;
    }

    public void setRobotAvatar(String robotAvatar) {
        this.robotAvatar = robotAvatar;
    }
}
