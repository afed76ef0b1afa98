// Stand-in for Compose ui-graphics' ColorFilter (obfuscated x0.t_2): wraps the Android filter.
package x0

import android.graphics.ColorFilter

class t_2(val nativeColorFilter: ColorFilter)
