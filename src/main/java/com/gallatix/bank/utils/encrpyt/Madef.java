package com.gallatix.bank.utils.encrpyt;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 读取安装包（zip）注释中写入的名称
 */
public class Madef {

    /**
     * @param path 安装包路径
     * @return 安装包注释，没有注释时为空串
     */
    public static String getName(String path) throws IOException {
        ZipFile zip = new ZipFile(path);
        try {
            String comment = zip.getComment();
            return comment == null ? "" : comment;
        } finally {
            zip.close();
        }
    }
}
