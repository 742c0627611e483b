package com.lorderel.mbapp.module.dictionary.view.activity;

import android.view.View;

import com.lorderel.mbapp.constant.MobclickAgentEvents;
import com.lorderel.mbappa.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Click handler that logs a share event and then sends the share through SMS with the built
 * message, the formatted title and shareUrl.
 */
class MolDetailWikiDetailActivity$12 implements View.OnClickListener {
	final MolDetailWikiDetailActivity activity;
	final String shareMsg;
	final String shareTitle;
	final UMShareListener umShareListener;

	 MolDetailWikiDetailActivity$12(MolDetailWikiDetailActivity paramMolDetailWikiDetailActivity,String paramShareMsg, String shareTitle,
			UMShareListener umShareListener) {
		this.activity = paramMolDetailWikiDetailActivity;
		this.shareMsg = paramShareMsg;
		this.shareTitle = shareTitle;
		this.umShareListener = umShareListener;
	}

	public void onClick(View paramView) {
		MobclickAgentEvents.actionEvent(this.activity.mContext, "share", "dx");
		// The title is formatted into shareTitle first and then placed with casNo into shareMsg.
		// For example, "About %s" and "Benzene" give "About Benzene", and "%s CAS %s" makes that
		// "About Benzene CAS 71-43-2". The link prefix and shareUrl are then appended. A
		// placeholder with no argument throws MissingFormatArgumentException.
		this.activity.newAction(SHARE_MEDIA.SMS,
				String.format(this.shareMsg,
						new Object[] {
								String.format(this.shareTitle,
										new Object[] { this.activity.title }),
								this.activity.casNo }) + this.activity.getString(R.string.share_http_prex)
						+ this.activity.shareUrl,
				String.format(this.shareTitle,
						new Object[] { this.activity.title }),
				this.activity.shareUrl, this.umShareListener);
	}
}
