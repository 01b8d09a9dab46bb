package net.wt.gate.common.libs.init;

/**
 * @file SRC:net.wt.gate.common.libs.init.InitResult.java
 * @package PKG:net.wt.gate.common.libs.init
 * @class CLS:InitResult
 * @description : 传递单个初始化任务的结果
 */
public enum InitResult {

    /**
     * 初始化成功，执行下个任务
     */
    SUCCESS_NEXT,

    /**
     * 初始化失败，继续
     */
    FAIL_NEXT,

    /**
     * 初始化失败，并暂停后续任务
     */
    FAIL_DISCONTINUE,

    /**
     * 初始化成功，并暂停后续任务
     */
    SUCCESS_DISCONTINUE,
}
