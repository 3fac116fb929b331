/*
 * Immutable outcome of a task: whether its goal was reached, the points earned, and a display flag
 * fixed once at construction.
 */
package com.callaria.mingtongxue.model.data.growthCenter;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * finishTask 是否结束、完成任务目标
 * score 任务项目积分，大于0 的情况下就是获得了积分。
 */
@StabilityInferred(parameters = 1)
public final class TaskResult {
    public static final int $stable = 0;
    private final boolean finishTask;
    private final int score;

    private final boolean isShowResult;

    public TaskResult(boolean finishTask, int score) {
        this.finishTask = finishTask;
        this.score = score;
        // True only when both hold, e.g. (true, 5) gives true, while (true, 0) and (false, 5) give
        // false.
        this.isShowResult = finishTask && score > 0;
    }

    public final boolean getFinishTask() {
        return finishTask;
    }

    public final int getScore() {
        return score;
    }

    public final boolean isShowResult() {
        return isShowResult;
    }
}
