// Stand-in for the StartApp ad SDK's banner, which no registry serves: a plain, empty view.
package com.startapp.android.publish.ads.banner

import android.content.Context
import android.view.View

class Banner(context: Context) : View(context)
