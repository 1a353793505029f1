/*
 * Holds the TLV tag names that the reader commands use as keys; each constant's value is the tag
 * written as uppercase hex. Commands put values into params under these keys when building
 * requests and look replies up under them after parseTlv, so a constant must match the reader's
 * tag text exactly. Several names share one value, and because lookups compare string contents,
 * any of them selects the same tag.
 */
package com.landicorp.mpos.readerBase.command;

public class TagCodes {
    /**
     * FF11 and FF12 carry the print mode and the concatenated print bytes in PrintCommand.
     */
    public static final String TAG_FF11 = "FF11";
    public static final String TAG_FF12 = "FF12";
    public static final String TAG_FF37 = "FF37";
    public static final String TAG_FF13 = "FF13";
    /**
     * FF15 holds the prompt line that ReadAmountCommand sends; FF17 and FF32 are both sent there
     * with the value 01.
     */
    public static final String TAG_FF15 = "FF15";
    public static final String TAG_FF16 = "FF16";
    public static final String TAG_FF17 = "FF17";
    public static final String TAG_FF18 = "FF18";
    public static final String TAG_FF19 = "FF19";
    public static final String TAG_FF1A = "FF1A";
    public static final String TAG_FF1B = "FF1B";
    public static final String TAG_FF1C = "FF1C";
    public static final String TAG_FF1E = "FF1E";
    public static final String TAG_FF1F = "FF1F";
    public static final String TAG_FF20 = "FF20";
    public static final String TAG_FF21 = "FF21";
    public static final String TAG_DF01 = "DF01";
    public static final String TAG_FF22 = "FF22";
    public static final String TAG_FF23 = "FF23";
    /**
     * FF24 and FF56 are read from the PayPass start reply; FF56 is passed on as hex and FF24 as
     * text.
     */
    public static final String TAG_FF24 = "FF24";
    public static final String TAG_FF25 = "FF25";
    public static final String TAG_FF26 = "FF26";
    public static final String TAG_FF27 = "FF27";
    public static final String TAG_FF28 = "FF28";
    public static final String TAG_FF29 = "FF29";
    public static final String TAG_FF76 = "FF76";
    public static final String TAG_FF30 = "FF30";
    public static final String TAG_FF55 = "FF55";
    public static final String TAG_FF56 = "FF56";
    public static final String TAG_FF57 = "FF57";
    public static final String TAG_FF58 = "FF58";
    public static final String TAG_FF59 = "FF59";
    public static final String TAG_FF5A = "FF5A";
    public static final String TAG_FF5B = "FF5B";
    public static final String TAG_FF5C = "FF5C";
    public static final String TAG_FF5D = "FF5D";
    public static final String TAG_FF79 = "FF79";
    public static final String TAG_FF75 = "FF75";
    public static final String TAG_FF7B = "FF7B";
    public static final String TAG_FF41 = "FF41";
    public static final String TAG_FF5E = "FF5E";
    public static final String TAG_FF60 = "FF60";
    public static final String TAG_FF61 = "FF61";
    public static final String TAG_FF62 = "FF62";
    public static final String TAG_FF63 = "FF63";
    public static final String TAG_FF64 = "FF64";
    public static final String TAG_FF65 = "FF65";
    public static final String TAG_FF66 = "FF66";
    public static final String TAG_FF67 = "FF67";
    public static final String TAG_FF68 = "FF68";
    /**
     * FF69 and FF6A carry the AID and public key versions.
     */
    public static final String TAG_FF69 = "FF69";
    public static final String TAG_FF6A = "FF6A";
    public static final String TAG_71 = "71";
    public static final String TAG_FF2A = "FF2A";
    public static final String TAG_FF2B = "FF2B";
    public static final String TAG_FF2C = "FF2C";
    /**
     * FF2D and FF02 carry the terminal serial and version in SetTerminalInfoCommand. "FF02" is
     * also the string the IC card power commands pass to the base constructor, not as a tag.
     */
    public static final String TAG_FF2D = "FF2D";
    public static final String TAG_FF02 = "FF02";
    public static final String TAG_FF2E = "FF2E";
    public static final String TAG_FF2F = "FF2F";
    public static final String TAG_FF40 = "FF40";
    public static final String TAG_FF42 = "FF42";
    public static final String TAG_FF43 = "FF43";
    public static final String TAG_FF44 = "FF44";
    public static final String TAG_FF45 = "FF45";
    public static final String TAG_FF46 = "FF46";
    public static final String TAG_FF47 = "FF47";
    public static final String TAG_FF48 = "FF48";
    /**
     * TAG_FF78, TAG_FF78_ALT2 and TAG_FF78_ALT all hold "FF78", so they are interchangeable.
     */
    public static final String TAG_FF78 = "FF78";
    /**
     * FF49 carries the PayPass mode as two hex digits.
     */
    public static final String TAG_FF49 = "FF49";
    /**
     * FF4C carries the outgoing APDU and FF4D the card's reply in SendAPDUCommand, and FF4F holds
     * the power-up reply value.
     */
    public static final String TAG_FF4C = "FF4C";
    public static final String TAG_FF4D = "FF4D";
    public static final String TAG_FF4E = "FF4E";
    public static final String TAG_FF4F = "FF4F";
    public static final String TAG_FF50 = "FF50";
    /**
     * FF51, FF52 and FF53 carry the terminal name, address and phone.
     */
    public static final String TAG_FF51 = "FF51";
    public static final String TAG_FF52 = "FF52";
    public static final String TAG_FF53 = "FF53";
    public static final String TAG_FF54 = "FF54";
    public static final String TAG_72 = "72";
    public static final String TAG_FF3D = "FF3D";
    public static final String TAG_FF78_ALT2 = "FF78";
    public static final String TAG_FF36 = "FF36";
    public static final String TAG_DF20 = "DF20";
    public static final String TAG_DF21 = "DF21";
    public static final String TAG_DF22 = "DF22";
    public static final String TAG_DF23 = "DF23";
    public static final String TAG_DF24 = "DF24";
    /**
     * TAG_FF36_ALT, TAG_FF35_ALT and TAG_FF34_ALT equal TAG_FF36, TAG_FF35 and TAG_FF34.
     */
    public static final String TAG_FF36_ALT = "FF36";
    public static final String TAG_FF35_ALT = "FF35";
    public static final String TAG_FF34_ALT = "FF34";
    public static final String TAG_DF34 = "DF34";
    public static final String TAG_DF35 = "DF35";
    public static final String TAG_DF36 = "DF36";
    public static final String TAG_DF38 = "DF38";
    public static final String TAG_DF39 = "DF39";
    public static final String TAG_DF4A = "DF4A";
    public static final String TAG_DF30 = "DF30";
    public static final String TAG_DF31 = "DF31";
    public static final String TAG_DF32 = "DF32";
    /**
     * TAG_FF02_ALT equals TAG_FF02, and TAG_FF33_ALT equals TAG_FF33.
     */
    public static final String TAG_FF02_ALT = "FF02";
    public static final String TAG_FF33_ALT = "FF33";
    /**
     * FFFF01 and FFFF02 are six hex digits, or three bytes, unlike the two-byte tags.
     * GetCardKernTypeCommand reads its kernel byte from FFFF01. PayPassStartCommand always sends
     * FFFF01 as 02 and reads the stripe or EMV mode from the first byte of FFFF02.
     */
    public static final String TAG_FFFF01 = "FFFF01";
    public static final String TAG_FFFF02 = "FFFF02";
    public static final String TAG_FF6C = "FF6C";
    public static final String TAG_FF6D = "FF6D";
    public static final String TAG_FF6E = "FF6E";
    public static final String TAG_FF6F = "FF6F";
    public static final String TAG_FF70 = "FF70";
    /**
     * FF71 must be one byte in the PayPass reply, and its value picks the QpbocStartTrade result.
     */
    public static final String TAG_FF71 = "FF71";
    public static final String TAG_FF74 = "FF74";
    /**
     * TAG_DF01_ALT equals TAG_DF01; SetTerminalInfoCommand sends its terminal data bytes under it.
     */
    public static final String TAG_DF01_ALT = "DF01";
    public static final String TAG_DF02 = "DF02";
    /**
     * DF03 carries the PayPass data bytes as hex.
     */
    public static final String TAG_DF03 = "DF03";
    /**
     * 5F24 and 5F34 are read as text from the PayPass reply.
     */
    public static final String TAG_5F24 = "5F24";
    public static final String TAG_5F2A = "5F2A";
    public static final String TAG_5F34 = "5F34";
    public static final String TAG_5F20 = "5F20";
    public static final String TAG_FF78_ALT = "FF78";
    public static final String TAG_FF7A = "FF7A";
    public static final String TAG_FF72 = "FF72";
    public static final String TAG_FF73 = "FF73";
    public static final String TAG_FF32 = "FF32";
    /**
     * FF31 holds the entered amount text in the ReadAmountCommand reply.
     */
    public static final String TAG_FF31 = "FF31";
    public static final String TAG_FF33 = "FF33";
    public static final String TAG_FF34 = "FF34";
    public static final String TAG_FF35 = "FF35";
    public static final String TAG_FF3A = "FF3A";
    public static final String TAG_FF3B = "FF3B";
    public static final String TAG_FF3C = "FF3C";
    public static final String TAG_89 = "89";
    public static final String TAG_8A = "8A";
    public static final String TAG_91 = "91";
    /**
     * 9A, 9C, 9F02, 9F03 and 9F21 are sent by PayPassStartCommand from payPassData's version,
     * code, serial number, model and date; 9C is formatted as two hex digits.
     */
    public static final String TAG_9A = "9A";
    public static final String TAG_9C = "9C";
    public static final String TAG_9F02 = "9F02";
    public static final String TAG_9F03 = "9F03";
    public static final String TAG_9F06 = "9F06";
    public static final String TAG_9F09 = "9F09";
    public static final String TAG_9F1B = "9F1B";
    public static final String TAG_9F21 = "9F21";
    /**
     * FF03 is both sent with the hardware id and read back as text from the PayPass reply.
     */
    public static final String TAG_FF03 = "FF03";
    public static final String TAG_FF04 = "FF04";
    public static final String TAG_FF05 = "FF05";
    /**
     * FF06 carries ReadAmountCommand's single length byte as two hex digits.
     */
    public static final String TAG_FF06 = "FF06";
    public static final String TAG_FF07 = "FF07";
    public static final String TAG_FF08 = "FF08";
    public static final String TAG_FF09 = "FF09";
    public static final String TAG_FF0B = "FF0B";
    public static final String TAG_FF0C = "FF0C";
    public static final String TAG_FF0D = "FF0D";
    public static final String TAG_FF0E = "FF0E";
    public static final String TAG_FF0F = "FF0F";
    public static final String TAG_FF10 = "FF10";
}
