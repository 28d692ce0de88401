// Stand-in for Cronet's upload file-channel provider (UploadDataProviders' FileChannelProvider).
package org.chromium.net

import java.nio.channels.FileChannel

interface c_2 {
    fun b(): FileChannel
}
