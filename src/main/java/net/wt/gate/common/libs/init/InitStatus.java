package net.wt.gate.common.libs.init;

/**
 * @file SRC:net.wt.gate.common.libs.init.InitStatus.java
 * @package PKG:net.wt.gate.common.libs.init
 * @class CLS:InitStatus
 * @description : 初始化结果
 */
public enum InitStatus {

    /**
     * 初始化未启动
     */
    NOT_RUNNING_YET,

    /**
     * 初始化成功
     */
    SUCCESS,

    /**
     * 初始化失败
     */
    FAIL,

    /**
     * 初始化未启动且暂停
     */
    DISCONTINUE_NOT_RUNNING,
}
