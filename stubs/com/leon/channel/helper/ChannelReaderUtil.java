// Stand-in for VasDolly's com.leon.channel.helper.ChannelReaderUtil: the channel name written into the
// installed APK. The APKs this build makes carry no channel, so there is none to read: null.
package com.leon.channel.helper;

import android.content.Context;

public class ChannelReaderUtil {

    public static String getChannel(Context context) {
        return null;
    }
}
