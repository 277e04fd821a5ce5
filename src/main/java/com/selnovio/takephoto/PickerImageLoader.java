package com.selnovio.takephoto;

/**
 * 图片选择器的图片加载器：与 GlideImageLoader2 相同，用 Glide 加载本地图片
 */
public class PickerImageLoader extends GlideImageLoader2 {
}
