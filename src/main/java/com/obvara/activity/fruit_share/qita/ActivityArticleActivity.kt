/*
 * Activity that only supplies its layout and status bar color and reads no intent data. Its view
 * setup is empty, so the screen shows whatever the activity_activity_article layout defines.
 */
package com.obvara.activity.fruit_share.qita

import android.os.Bundle

import com.obvara.R
import com.obvara.base.BaseActivity

class ActivityArticleActivity : BaseActivity() {


    override fun initLayout(): Int {
        return R.layout.activity_activity_article
    }

    override fun getIntentData() {

    }

    override fun initViews(savedInstanceState: Bundle?) {

    }

    override fun setStatusBarColor(): Int {
        return R.color.colorPrimary
    }

}
