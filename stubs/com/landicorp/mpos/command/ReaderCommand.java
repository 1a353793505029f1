// Stand-in for the Landi reader SDK (com.landicorp.mpos.command), not bundled with the app: the
// command PacketBuilder builds, the same request as com.landicorp.mpos.data.ReaderCommand.
package com.landicorp.mpos.command;

public class ReaderCommand extends com.landicorp.mpos.data.ReaderCommand {
}
