/*
 * RxJava mapping step that hands the image list to ImageListFragment.assignSections and returns
 * that same list instance, so the result is the caller's list after that call; one shared instance
 * is used.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import io.reactivex.functions.Function;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;

import java.util.List;

/**
 * 处理图片的section
 */
public final class ImageSectionMapper implements Function<List<ImageInfo>, List<ImageInfo>> {

    public static final ImageSectionMapper INSTANCE = new ImageSectionMapper();

    private ImageSectionMapper() {
    }

    @Override
    public final List<ImageInfo> apply(List<ImageInfo> types) {
        List<ImageInfo> list = types;
        ImageListFragment.assignSections(list);
        return list;
    }

}
