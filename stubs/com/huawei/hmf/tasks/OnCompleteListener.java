/* Stand-in for Huawei's task listener (com.huawei.hmf.tasks). */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
