package com.dalritro.pipi.wallpaper.base

/**
 * 任务失败的原因
 */
enum class TaskError {
    /** 素材上传到 OSS 失败 */
    OSS_UPLOAD_ERROR,

    /** 接口执行失败 */
    TASK_EXECUTE_FAILED,

    /** 任务提交失败 */
    TASK_SUBMIT_FAILED,

    /** 轮询次数用尽仍未做完 */
    TASK_TIME_OUT
}
