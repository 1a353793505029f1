package com.gallatix.bank.entity.transcode.ejyhgetactiveinfo;

public class CompleteLink {
}
