// Stand-in for the image loader's request options (minified package s3): d_2 carries the context.
package s3

import android.content.Context

class d_2(@JvmField val l: Context?)
