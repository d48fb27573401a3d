package cc.obsario.purchase.util;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * 文件选择的过滤: 文件夹都保留, 文件只保留给定的后缀 (没有给后缀时全部保留), 隐藏文件不显示
 */
public class LFileFilter implements FileFilter {
    private final String[] mTypes;

    public LFileFilter(String[] types) {
        this.mTypes = types;
    }

    @Override
    public boolean accept(File file) {
        if (file.isHidden()) {
            return false;
        }
        if (file.isDirectory() || mTypes == null || mTypes.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        for (String type : mTypes) {
            if (type != null && name.endsWith("." + type.toLowerCase(Locale.ROOT).replace(".", ""))) {
                return true;
            }
        }
        return false;
    }
}
