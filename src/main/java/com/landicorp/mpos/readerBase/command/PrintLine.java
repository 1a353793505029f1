/*
 * Describes one printed text line and encodes it as 1B 02, the line number, an alignment byte, the
 * text length and the GBK text. ReadAmountCommand builds its prompt line in the same layout.
 */
package com.landicorp.mpos.readerBase.command;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

public class PrintLine implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * Each alignment carries the byte that toBytes writes: MID is 0, LEFT is 1 and RIGHT is 2.
     */
    public enum Alignment{
        /**
         * 居中
         */
        MID((byte)0),
        /**
         * 左对齐
         */
        LEFT((byte)1),
        /**
         * 右对齐
         */
        RIGHT((byte)2),;

        private Alignment(byte _val){
            this.value = _val;
        }

        private byte value;
        public byte toByte(){
            return value;
        }
    }

    public PrintLine(int line,Alignment pos,String content) {
        super();
        this.line = line;
        this.pos = pos;
        this.content = content;
    }

    /**
     * 行号
     */
    public int line;

    /**
     * 文本位置 居中。左对齐，右对齐
     */
    public Alignment pos;

    /**
     * 文本
     */
    public String content;

    public byte[] toBytes(){
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bos.write(0x1B);
        bos.write(0x02);

        bos.write(line);
        bos.write(pos.toByte());

        try{
            if(content == null){
                content = "";
            }
            byte[] temp = content.getBytes("gbk");
            bos.write((byte)temp.length);
            bos.write(temp);
        }catch (IOException e){
            e.printStackTrace();
        }
        return bos.toByteArray();
    }


}
