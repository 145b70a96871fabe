/*
 * Drives the account tab: it shows the user's name, avatar, balance, reward total, pending order
 * count, unread message badge and work-order message count, and routes taps to the account
 * screens. Logged-in state is read as MyApp's uid being non-zero, and each server call sends uid,
 * userName and password as parameters. initView, refresh and onResume each redraw the same views
 * for the current state, so all three must be kept in step when a field or request changes. While
 * the tab is resumed and logged in, a Timer posts to mHandler every 12 seconds to poll the
 * work-order message count, and onPause cancels it. Tapping the avatar runs a chain of pick or
 * capture, then crop, then display, through startActivityForResult and onActivityResult.
 */
package com.zy.zhiyuanandroid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushManager;
import com.zy.zhiyuanandroid.mine_activity.AboutUsActivity;
import com.zy.zhiyuanandroid.mine_activity.BalanceActivity;
import com.zy.zhiyuanandroid.mine_activity.BonusListActivity;
import com.zy.zhiyuanandroid.mine_activity.ChangePassWordActivity;
import com.zy.zhiyuanandroid.mine_activity.CloseAndOpenActivity;
import com.zy.zhiyuanandroid.mine_activity.CreateWorkorderActivity;
import com.zy.zhiyuanandroid.mine_activity.InAnOutListActivity;
import com.zy.zhiyuanandroid.mine_activity.LoginActivity;
import com.zy.zhiyuanandroid.mine_activity.MessageActivity;
import com.zy.zhiyuanandroid.mine_activity.OrderListActivity;
import com.zy.zhiyuanandroid.mine_activity.RegisterActivity;
import com.zy.zhiyuanandroid.mine_activity.SettingActivity;
import com.zy.zhiyuanandroid.mine_activity.WorkOrderListActivity;
import com.zy.zhiyuanandroid.utils.StatusBarUtil;
import com.zy.zhiyuanandroid.view.BadgeView;
import com.zy.zhiyuanandroid.view.RoundImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener itself, so the single switch in onClick serves every row registered
 * with setOnClickListener(this).
 */
public class MineFragment extends Fragment implements OnClickListener {
	private RelativeLayout relative_msg, relative_quit, relative_setting,
			relative_change_password, relative_bonusList, relative_notLogin;
	private RoundImageView img_header;
	private Bitmap mBitmap;
	private TextView tv_balance, tv_bonusCount, tv_order_message,
			tv_workorder_message, tv_userName;
	private BadgeView mBadgeView;
	/**
	 * Request codes. CHOOSE_PICTURE and TAKE_PICTURE also equal positions 0 and 1 of the two items
	 * in showChoosePicDialog, so the dialog's which value is switched on directly.
	 */
	protected static final int CHOOSE_PICTURE = 0;
	protected static final int TAKE_PICTURE = 1;
	private static final int CROP_SMALL_PICTURE = 2;
	/**
	 * Image Uri passed between steps: it is set before the camera starts and again in cutImage,
	 * then read back when TAKE_PICTURE returns. It is static, so all instances share it.
	 */
	protected static Uri tempUri;
	/**
	 * Last parsed unread-message response; its getCount drives the badge.
	 */
	private com.zy.zhiyuanandroid.bean.Message message;
	private String headerUrl;
	/**
	 * Set to 1 once onCreateView has bound the views. refresh does nothing while it is 0, because
	 * every view field would still be null.
	 */
	private int flag = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		initView(view);
		StatusBarUtil.setImmersiveStatusBar(getActivity(), true);
		// Marks the views as ready for refresh, so it must come after initView.
		flag = 1;
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// The null check covers a pause before any logged-in onResume has made a timer, and
		// cancelling an already cancelled Timer has no effect. The next onResume builds a fresh
		// timer, so polling only runs while the fragment is resumed.
		if (timer != null) {
			timer.cancel();
		}
	}

	private void initView(View view) {
		tv_balance = (TextView) view.findViewById(R.id.tv_balance);
		tv_order_message = (TextView) view.findViewById(R.id.tv_order_message);
		relative_notLogin = (RelativeLayout) view
				.findViewById(R.id.relative_notLogin);
		tv_userName = (TextView) view.findViewById(R.id.tv_userName);
		relative_quit = (RelativeLayout) view.findViewById(R.id.relative_quit);

		relative_change_password = (RelativeLayout) view
				.findViewById(R.id.relative_change_password);
		relative_bonusList = (RelativeLayout) view
				.findViewById(R.id.relative_bonusList);

		relative_setting = (RelativeLayout) view
				.findViewById(R.id.relative_setting);
		tv_bonusCount = (TextView) view.findViewById(R.id.tv_bonusCount);
		relative_msg = (RelativeLayout) view.findViewById(R.id.relative_msg);
		tv_workorder_message = (TextView) view
				.findViewById(R.id.tv_workorder_message);
		// The badge is drawn over relative_msg. It is shown here, then hidden or filled in by the
		// branch below once the count arrives.
		mBadgeView = new BadgeView(getActivity(), relative_msg);
		mBadgeView.setBadgeMargin(5);
		mBadgeView.setBadgePosition(2);
		mBadgeView.setTextSize(12);
		mBadgeView.setTextColor(Color.WHITE);
		mBadgeView.setBadgeBackgroundColor(Color.RED);
		mBadgeView.show();
		// Throughout this class, a uid of 0 means logged out.
		if (MyApp.getMyApp().getUid() != 0) {
			relative_msg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(),
							MessageActivity.class));
				}
			});
			Map<String, String> msgMap = new HashMap<String, String>();
			msgMap.put("uid", MyApp.getMyApp().getUid() + "");
			msgMap.put("userName", MyApp.getMyApp().getUserName());
			msgMap.put("password", MyApp.getMyApp().getPassWord());
			// Requests the unread-message count; the response is parsed with Gson into the Message
			// bean.
			NetUtils.getInstance().get(Constant.httpUrlAdmin + "getMessage",
					getActivity(), msgMap, new NetUtils.XCallBack() {

						@Override
						public void onResponse(String result) {
							Gson gson = new Gson();
							message = gson.fromJson(result,
									com.zy.zhiyuanandroid.bean.Message.class);
							// Badge text is capped at two digits: 7 shows "7", 150 shows "99+",
							// and 0 or less hides the badge.
							int count = message.getCount();
							if (count > 0) {
								mBadgeView.show();
								if (count > 99) {
									mBadgeView.setText("99+");
								} else {
									mBadgeView.setText(count + "");
								}
							} else {
								mBadgeView.hide();
							}
						}

						@Override
						public void onFail(String result) {

						}
					});

		} else {
			mBadgeView.hide();
			relative_msg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			});
		}
		// This second login check shows the logged-in rows and fetches the balance, reward total
		// and pending order count.
		if (MyApp.getMyApp().getUid() != 0) {
			relative_notLogin.setVisibility(View.GONE);
			tv_userName.setVisibility(View.VISIBLE);
			tv_userName.setText(MyApp.getMyApp().getUserName());
			tv_order_message.setVisibility(View.VISIBLE);
			tv_workorder_message.setVisibility(View.VISIBLE);
			relative_quit.setVisibility(View.VISIBLE);

			Map<String, String> balanceMap = new HashMap<String, String>();
			balanceMap.put("uid", MyApp.getMyApp().getUid() + "");
			balanceMap.put("userName", MyApp.getMyApp().getUserName());
			balanceMap.put("password", MyApp.getMyApp().getPassWord());
			NetUtils.getInstance().get(Constant.httpUrlAdmin + "getBalance",
					getActivity(), balanceMap, new NetUtils.XCallBack() {

						@Override
						public void onResponse(String result) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								double balance = jsonObject
										.getDouble("balance");
								String _sum_reward = jsonObject
										.getString("_sum_reward");
								int orderWaitCount = jsonObject
										.getInt("orderWaitCount");
								// The double is concatenated as it is, so a balance of 12.5 shows
								// "￥ 12.5" and 10 shows "￥ 10.0". BalanceActivity later receives
								// this exact text.
								tv_balance.setText("￥ " + balance);
								// An orderWaitCount of 3 becomes "(3)".
								tv_order_message.setText("(" + orderWaitCount
										+ ")");
								tv_bonusCount.setText(_sum_reward + "");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFail(String result) {

						}
					});
		} else {
			// Logged-out defaults: zero balance and rewards, with the count labels hidden.
			relative_notLogin.setVisibility(View.VISIBLE);
			tv_userName.setVisibility(View.GONE);
			relative_quit.setVisibility(View.GONE);
			tv_balance.setText("￥ 0");
			tv_order_message.setVisibility(View.GONE);
			tv_bonusCount.setText("0");
			tv_workorder_message.setVisibility(View.GONE);
		}
		// relative_quit is wired even while hidden, so it works once refresh or onResume shows it.
		relative_quit.setOnClickListener(this);
		img_header = (RoundImageView) view.findViewById(R.id.img_header);
		img_header.setOnClickListener(this);

		if (MyApp.getMyApp().getUid() != 0) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", MyApp.getMyApp().getUid() + "");
			map.put("userName", MyApp.getMyApp().getUserName());
			map.put("password", MyApp.getMyApp().getPassWord());
			NetUtils.getInstance().get(Constant.httpUrlAdmin + "getHeaderUrl",
					getActivity(), map, new NetUtils.XCallBack() {
						@Override
						public void onResponse(String result) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								// The server's headerUrl is appended to the Constant.headerUrl
								// base. If loading fails, Glide shows R.mipmap.header instead.
								headerUrl = jsonObject.getString("headerUrl");
								Glide.with(getActivity())
										.load(Constant.headerUrl + headerUrl)
										.asBitmap().error(R.mipmap.header)
										.into(img_header);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFail(String result) {

						}
					});
		} else {
			// Logged out: the avatar view gets R.mipmap.header as Glide's error image.
			Glide.with(getActivity()).load("").asBitmap()
					.error(R.mipmap.header).into(img_header);
		}
		// The rows below go to this fragment's onClick, which checks login per row.
		RelativeLayout relative_balance_left = (RelativeLayout) view
				.findViewById(R.id.relative_balance_left);
		relative_balance_left.setOnClickListener(this);
		TextView tv_login = (TextView) view.findViewById(R.id.tv_login);
		tv_login.setOnClickListener(this);
		TextView tv_register = (TextView) view.findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);
		RelativeLayout relative_orderlist = (RelativeLayout) view
				.findViewById(R.id.relative_orderlist);
		relative_orderlist.setOnClickListener(this);
		RelativeLayout relative_worderorder = (RelativeLayout) view
				.findViewById(R.id.relative_worderorder);
		relative_worderorder.setOnClickListener(this);
		RelativeLayout relative_create_workorder = (RelativeLayout) view
				.findViewById(R.id.relative_create_workorder);
		relative_create_workorder.setOnClickListener(this);
		RelativeLayout relative_inAndOut = (RelativeLayout) view
				.findViewById(R.id.relative_inAndOut);
		relative_inAndOut.setOnClickListener(this);
		RelativeLayout relative_closeAndOpen = (RelativeLayout) view
				.findViewById(R.id.relative_closeAndOpen);
		relative_closeAndOpen.setOnClickListener(this);

		RelativeLayout relative_change_password = (RelativeLayout) view
				.findViewById(R.id.relative_change_password);
		relative_change_password.setOnClickListener(this);
		RelativeLayout relative_about_us = (RelativeLayout) view
				.findViewById(R.id.relative_about_us);
		relative_about_us.setOnClickListener(this);

		relative_bonusList.setOnClickListener(this);
		relative_setting.setOnClickListener(this);
	}

	/**
	 * Redraws the tab for the current login state without recreating the view. It repeats the
	 * three requests of initView, but sends them through noDialog_get instead of get.
	 */
	public void refresh() {
		if (flag == 1) {
			if (MyApp.getMyApp().getUid() != 0) {
				relative_notLogin.setVisibility(View.GONE);
				tv_userName.setVisibility(View.VISIBLE);
				tv_userName.setText(MyApp.getMyApp().getUserName());
				tv_order_message.setVisibility(View.VISIBLE);
				tv_workorder_message.setVisibility(View.VISIBLE);
				relative_quit.setVisibility(View.VISIBLE);

				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", MyApp.getMyApp().getUid() + "");
				map.put("userName", MyApp.getMyApp().getUserName());
				map.put("password", MyApp.getMyApp().getPassWord());
				NetUtils.getInstance().noDialog_get(
						Constant.httpUrlAdmin + "getHeaderUrl", getActivity(),
						map, new NetUtils.XCallBack() {
							@Override
							public void onResponse(String result) {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									headerUrl = jsonObject
											.getString("headerUrl");
									Glide.with(getActivity())
											.load(Constant.headerUrl
													+ headerUrl).asBitmap()
											.error(R.mipmap.header)
											.into(img_header);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(String result) {

							}
						});

				Map<String, String> balanceMap = new HashMap<String, String>();
				balanceMap.put("uid", MyApp.getMyApp().getUid() + "");
				balanceMap.put("userName", MyApp.getMyApp().getUserName());
				balanceMap.put("password", MyApp.getMyApp().getPassWord());
				NetUtils.getInstance().noDialog_get(
						Constant.httpUrlAdmin + "getBalance", getActivity(),
						balanceMap, new NetUtils.XCallBack() {

							@Override
							public void onResponse(String result) {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									double balance = jsonObject
											.getDouble("balance");
									int orderWaitCount = jsonObject
											.getInt("orderWaitCount");
									tv_balance.setText("￥ " + balance);
									tv_order_message.setText("("
											+ orderWaitCount + ")");
									// Here _sum_reward is read after balance and order count are
									// already set, so a missing key updates those two and leaves
									// the reward label as it was.
									tv_bonusCount.setText(jsonObject.getString("_sum_reward"));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(String result) {

							}
						});
				Map<String, String> msgMap = new HashMap<String, String>();
				msgMap.put("uid", MyApp.getMyApp().getUid() + "");
				msgMap.put("userName", MyApp.getMyApp().getUserName());
				msgMap.put("password", MyApp.getMyApp().getPassWord());
				NetUtils.getInstance().noDialog_get(
						Constant.httpUrlAdmin + "getMessage", getActivity(),
						msgMap, new NetUtils.XCallBack() {

							@Override
							public void onResponse(String result) {
								Gson gson = new Gson();
								message = gson
										.fromJson(
												result,
												com.zy.zhiyuanandroid.bean.Message.class);
								int count = message.getCount();
								if (count > 0) {
									mBadgeView.show();
									if (count > 99) {
										mBadgeView.setText("99+");
									} else {
										mBadgeView.setText(count + "");
									}
								} else {
									mBadgeView.hide();
								}
							}

							@Override
							public void onFail(String result) {

							}
						});
			} else {

				// Logged out: tapping the messages row leads to LoginActivity instead.
				mBadgeView.hide();
				relative_msg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(getActivity(),
								LoginActivity.class));
					}
				});
				relative_notLogin.setVisibility(View.VISIBLE);
				tv_userName.setVisibility(View.GONE);
				relative_quit.setVisibility(View.GONE);
				tv_balance.setText("￥ 0");
				tv_order_message.setVisibility(View.GONE);
				tv_bonusCount.setText("0");
				tv_workorder_message.setVisibility(View.GONE);
				Glide.with(getActivity()).load("").asBitmap()
						.error(R.mipmap.header).into(img_header);
			}
		}
	}

	/**
	 * Poll timer. A new one is created in each logged-in onResume and cancelled in onPause.
	 */
	private Timer timer;
	/**
	 * This Handler is bound to the looper of the thread that builds the fragment. The TimerTask's
	 * messages therefore move the network call and the view updates off the timer thread and onto
	 * that one. Only what 0 is handled.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 0) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid", MyApp.getMyApp().getUid() + "");
				map.put("userName", MyApp.getMyApp().getUserName());
				map.put("password", MyApp.getMyApp().getPassWord());
				// Asks for the total work-order message count through postChat.
				NetUtils.getInstance().postChat(
						Constant.httpUrlAdmin + "getAllWorkOrderMsgCount",
						getActivity(), map, new NetUtils.XCallBack() {
							@Override
							public void onResponse(String result) {
								try {
									JSONObject jsonObject = new JSONObject(
											result);
									int count = jsonObject.getInt("count");
									// A non-zero count such as 5 shows "(5)". Zero hides the
									// label, overriding the VISIBLE set in onResume.
									if (count != 0) {
										tv_workorder_message
												.setVisibility(View.VISIBLE);
										tv_workorder_message
												.setText("(" + count + ")");
									} else {
										tv_workorder_message
												.setVisibility(View.GONE);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFail(String result) {

							}
						});
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		if (MyApp.getMyApp().getUid() != 0) {
			relative_msg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(),
							MessageActivity.class));
				}
			});
			// The first poll comes after 1 second, then every 12 seconds.
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Each tick only posts what 0; the request itself is made in mHandler.
					android.os.Message message = new android.os.Message();
					message.what = 0;
					mHandler.sendMessage(message);
				}
			}, 1000, 12000);

			relative_notLogin.setVisibility(View.GONE);
			tv_userName.setVisibility(View.VISIBLE);
			tv_userName.setText(MyApp.getMyApp().getUserName());
			tv_order_message.setVisibility(View.VISIBLE);
			// Shown now; the first poll result may hide it again when the count is 0.
			tv_workorder_message.setVisibility(View.VISIBLE);
			relative_quit.setVisibility(View.VISIBLE);

			Map<String, String> map = new HashMap<String, String>();
			map.put("uid", MyApp.getMyApp().getUid() + "");
			map.put("userName", MyApp.getMyApp().getUserName());
			map.put("password", MyApp.getMyApp().getPassWord());
			NetUtils.getInstance().noDialog_get(
					Constant.httpUrlAdmin + "getHeaderUrl", getActivity(), map,
					new NetUtils.XCallBack() {
						@Override
						public void onResponse(String result) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								headerUrl = jsonObject.getString("headerUrl");
								Glide.with(getActivity())
										.load(Constant.headerUrl + headerUrl)
										.asBitmap().error(R.mipmap.header)
										.into(img_header);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFail(String result) {

						}
					});

			Map<String, String> balanceMap = new HashMap<String, String>();
			balanceMap.put("uid", MyApp.getMyApp().getUid() + "");
			balanceMap.put("userName", MyApp.getMyApp().getUserName());
			balanceMap.put("password", MyApp.getMyApp().getPassWord());
			NetUtils.getInstance().noDialog_get(
					Constant.httpUrlAdmin + "getBalance", getActivity(),
					balanceMap, new NetUtils.XCallBack() {

						@Override
						public void onResponse(String result) {
							try {
								JSONObject jsonObject = new JSONObject(result);
								double balance = jsonObject
										.getDouble("balance");
								int orderWaitCount = jsonObject
										.getInt("orderWaitCount");
								tv_balance.setText("￥ " + balance);
								tv_order_message.setText("(" + orderWaitCount
										+ ")");
								// As in refresh, a missing _sum_reward stops the update after
								// balance and order count are already set.
								tv_bonusCount.setText(jsonObject.getString("_sum_reward"));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFail(String result) {

						}
					});

			Map<String, String> msgMap = new HashMap<String, String>();
			msgMap.put("uid", MyApp.getMyApp().getUid() + "");
			msgMap.put("userName", MyApp.getMyApp().getUserName());
			msgMap.put("password", MyApp.getMyApp().getPassWord());
			NetUtils.getInstance().noDialog_get(
					Constant.httpUrlAdmin + "getMessage", getActivity(),
					msgMap, new NetUtils.XCallBack() {

						@Override
						public void onResponse(String result) {
							Gson gson = new Gson();
							message = gson
									.fromJson(
											result,
											com.zy.zhiyuanandroid.bean.Message.class);
							int count = message.getCount();
							if (count > 0) {
								mBadgeView.show();
								if (count > 99) {
									mBadgeView.setText("99+");
								} else {
									mBadgeView.setText(count + "");
								}
							} else {
								mBadgeView.hide();
							}
						}

						@Override
						public void onFail(String result) {

						}
					});
		} else {

			mBadgeView.hide();
			relative_msg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			});

			relative_notLogin.setVisibility(View.VISIBLE);
			tv_userName.setVisibility(View.GONE);
			relative_quit.setVisibility(View.GONE);
			tv_balance.setText("￥ 0");
			tv_order_message.setVisibility(View.GONE);
			tv_bonusCount.setText("0");
			tv_workorder_message.setVisibility(View.GONE);
			Glide.with(getActivity()).load("").asBitmap()
					.error(R.mipmap.header).into(img_header);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_header:
			showChoosePicDialog();
			break;
		case R.id.tv_register:
			startActivity(new Intent(getActivity(), RegisterActivity.class));
			break;
		case R.id.tv_login:
			// Sets MyApp's before-page value to 1 before opening login; logout sets the same
			// value.
			MyApp.getMyApp().setBeforePage(1);
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		case R.id.relative_balance_left:
			if (MyApp.getMyApp().getUid() != 0) {
				Intent intent = new Intent(getActivity(), BalanceActivity.class);
				// Passes the displayed text, currency sign included (for example "￥ 12.5"), not
				// the raw number.
				intent.putExtra("balance", tv_balance.getText().toString());
				startActivity(intent);
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;


		case R.id.relative_bonusList:
			if (MyApp.getMyApp().getUid() != 0) {
				startActivity(new Intent(getActivity(), BonusListActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.relative_orderlist:
			if (MyApp.getMyApp().getUid() != 0) {
				startActivity(new Intent(getActivity(), OrderListActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.relative_worderorder:
			if (MyApp.getMyApp().getUid() != 0) {
				startActivity(new Intent(getActivity(),
						WorkOrderListActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.relative_create_workorder:
			if (MyApp.getMyApp().getUid() != 0) {
				startActivity(new Intent(getActivity(),
						CreateWorkorderActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.relative_inAndOut:
			if (MyApp.getMyApp().getUid() != 0) {
				startActivity(new Intent(getActivity(),
						InAnOutListActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.relative_closeAndOpen:
			if (MyApp.getMyApp().getUid() != 0) {
				startActivity(new Intent(getActivity(),
						CloseAndOpenActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;
		case R.id.relative_change_password:
			startActivity(new Intent(getActivity(),
					ChangePassWordActivity.class));
			break;
		case R.id.relative_about_us:
			startActivity(new Intent(getActivity(), AboutUsActivity.class));
			break;
		case R.id.relative_setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		case R.id.relative_quit:
			// Logout confirmation built from dialog_view; tv_desc carries the question text.
			final Dialog dialog = new Dialog(getActivity());
			View view1 = LayoutInflater.from(getActivity()).inflate(
					R.layout.dialog_view, null);
			TextView tv_desc = (TextView) view1.findViewById(R.id.tv_desc);
			tv_desc.setText("确认退出当前账号吗?");
			TextView tv_cancle = (TextView) view1.findViewById(R.id.tv_cancle);
			TextView tv_ok = (TextView) view1.findViewById(R.id.tv_ok);
			tv_cancle.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			tv_ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Clears every key in the "userMsg" preferences. commit writes synchronously,
					// so they are empty before LoginActivity starts.
					SharedPreferences sf = getActivity().getSharedPreferences(
							"userMsg", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sf.edit();
					editor.clear();
					editor.commit();
					MyApp.getMyApp().setBeforePage(1);
					// Unregisters the device from XGPushManager push.
					XGPushManager.unregisterPush(getActivity());
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			});
			dialog.setContentView(view1);
			// Tapping outside the dialog dismisses it without logging out, just like cancel.
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;
		}

	}

	public void showChoosePicDialog() {
		// Two-item chooser; the tapped item's index arrives as which and doubles as the request
		// code.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("添加图片");
		String[] items = { "选择本地照片", "拍照" };
		builder.setNegativeButton("取消", null);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case CHOOSE_PICTURE:
					Intent openAlbumIntent = new Intent(
							Intent.ACTION_GET_CONTENT);
					openAlbumIntent.setType("image/*");
					startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
					break;
				case TAKE_PICTURE:
					Intent openCameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// The camera writes its full image to temp_image.jpg at the external storage
					// root, and onActivityResult reads this same Uri.
					tempUri = Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "temp_image.jpg"));
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
					startActivityForResult(openCameraIntent, TAKE_PICTURE);
					break;
				}
			}
		});
		builder.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick, capture or crop ends the chain here, so the avatar stays as
		// it was.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case CHOOSE_PICTURE:
			// A gallery result carries the picked image's Uri in data.
			cutImage(data.getData());
			break;

		case TAKE_PICTURE:
			// The camera result's Intent is not read; the image is taken from tempUri, which was
			// set before launch.
			cutImage(tempUri); // 对照片进行裁剪
			break;

		case CROP_SMALL_PICTURE:
			// Guards against a crop result that comes back with no Intent.
			if (data != null) {
				setImageToView(data); // 让刚才选择裁剪得到的图片显示在界面上
			}
			break;
		}
	}

	/**
	 * Starts the system crop activity for a square 150 by 150 image. Because return-data is true,
	 * the result comes back inline as a Bitmap extra, with request code CROP_SMALL_PICTURE.
	 */
	protected void cutImage(Uri uri) {
		if (uri == null) {
			Log.i("MineFragment", "The uri is not exist.");
		}
		tempUri = uri;
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, CROP_SMALL_PICTURE);
	}

	/**
	 * Reads the cropped Bitmap from the "data" extra produced by return-data, keeps it in mBitmap
	 * and shows it in img_header.
	 */
	protected void setImageToView(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			mBitmap = extras.getParcelable("data");
			img_header.setImageBitmap(mBitmap);
		}
	}

	// 安装 APK,Android 7.0 及以上通过 FileProvider 获取 Uri
	public static void installApk(Context context, File file) {
		// Opens the package installer for file. The method is static, so it can be called with any
		// Context.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// When the app targets API 24 or higher, a file Uri sent outside the app throws
			// FileUriExposedException, so a content Uri is built through FileProvider. The
			// authority must match a provider declared in the manifest, or getUriForFile throws
			// IllegalArgumentException.
			uri = FileProvider.getUriForFile(context,
					"com.zy.zhiyuanandroid.fileprovider", file);
			// Grants the installer read access to the content Uri; without it, the installer
			// cannot open the file.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

}
