package com.belretro.pjl.utils;

import androidx.core.content.FileProvider;

// 这个类保持为空，因为我们将使用父类的实现
public class AppFileProvider extends FileProvider {
    // 无需添加任何代码，FileProvider已经提供了所有必要的功能
}
