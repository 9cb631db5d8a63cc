/*
 * Numbers the date sections of a video list in place and returns the same list. Each distinct
 * headTime gets the next number, starting at 1, in order of first appearance, and later items with
 * that headTime reuse it. For headTimes A, A, B, A the sections are 1, 1, 2, 1, so the input
 * should be sorted to keep each section contiguous.
 */
package net.jalvinex.wansviewplus.main.mine.local;

import io.reactivex.functions.Function;
import net.jalvinex.wansviewplus.main.mine.local.entity.ImageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VideoSectionMapper implements Function<List<ImageInfo>, List<ImageInfo>> {

    public static final VideoSectionMapper INSTANCE = new VideoSectionMapper();

    private VideoSectionMapper() {
    }

    @Override
    public final List<ImageInfo> apply(List<ImageInfo> types) {
        List<ImageInfo> list = types;
        Map<String, Integer> dateMap = new HashMap<>();
        int section = 1;
        for (ImageInfo imageInfo : list) {
            if (!dateMap.containsKey(imageInfo.getHeadTime())) {
                imageInfo.setSection(section);
                dateMap.put(imageInfo.getHeadTime(), section);
                section++;
            } else {
                Integer preSection = dateMap.get(imageInfo.getHeadTime());
                if (preSection != null) {
                    imageInfo.setSection(preSection);
                }
            }
        }

        return list;
    }

}
