/*
 * Lets the user build a saved place by picking a district, then a block, then a region from three
 * cascading dropdowns, and typing a name for it. Each dropdown pick stores the chosen ID, name and
 * coordinates in public fields and requests the next level's list. onSuccess parses whichever list
 * its flag marks, sorts it by name and fills the matching dropdown. On Done the form is validated
 * and the name is checked against the local fromDataTable. The region ID is then sent to the
 * server with the device ID, and only a STATUS of "1" leads to the local insert and a return to
 * LocationSaveActivity.
 */
package com.drarovo.disasterweather.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarovo.disasterweather.R;
import com.drarovo.disasterweather.custom.CustomTextView;
import com.drarovo.disasterweather.database.DBConstants;
import com.drarovo.disasterweather.database.DisaterManagementDatabase;
import com.drarovo.disasterweather.dropdownadpter.DropDownViewForXML;
import com.drarovo.disasterweather.interfaces.AlertDialogCallBack;
import com.drarovo.disasterweather.model.Block;
import com.drarovo.disasterweather.model.District;
import com.drarovo.disasterweather.model.Region;
import com.drarovo.disasterweather.utils.Util;
import com.drarovo.disasterweather.volley.ServerResponseCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUserInterfaceActivity extends BaseActivity implements
		View.OnClickListener, ServerResponseCallback, DBConstants {

	private Context mContext;
	private EditText userByName;
	private CustomTextView done, cancel;
	private TextView tv_longitude, tv_latitude;
	/**
	 * Selection state filled by the dropdown listeners and read by insertIntoDB and
	 * sendRegionIdAndDeviceIdToServer; each stays null until its dropdown has been picked.
	 */
	public String regionID, districtID, blockID;
	public String districtName, blockName, regioneName;
	/**
	 * Coordinates of the current selection. A district pick sets them, and a block pick then
	 * overwrites them with the block's values, which are copies of the district's taken when the
	 * block list arrived. For a district with LAT "x", every block loaded for it also carries "x",
	 * so the saved pair is the district's.
	 */
	public String LAT, LON;

	/**
	 * Lists from the last response of each kind, kept in the same sorted order as the names handed
	 * to the dropdowns, so a tapped dropdown position indexes straight into them.
	 */
	private ArrayList<Region> regionArrayList;
	private ArrayList<District> districtArrayList;
	private ArrayList<Block> blockArrayList;
	protected DropDownViewForXML dropdown_district, block_dropDown,
			location_dropDown;
	private SQLiteDatabase db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_location_save);

		mContext = this;

		initID();

	}

	/**
	 * Hides the inherited bottom bar, binds the views, starts the district request and wires each
	 * dropdown so that a pick requests the next level down.
	 */
	private void initID() {
		ll_bottom_bar.setVisibility(View.GONE);

		done = findViewById(R.id.btn_done);
		cancel = findViewById(R.id.btn_cancel);
		tv_latitude = findViewById(R.id.tv_latitude);
		tv_longitude = findViewById(R.id.tv_longitude);

		done.setOnClickListener(this);
		cancel.setOnClickListener(this);
		userByName = findViewById(R.id.et_user_by);
		dropdown_district = findViewById(R.id.dropdown_district);
		block_dropDown = findViewById(R.id.dropDown_block);
		location_dropDown = findViewById(R.id.dropDown_location);
		DistrictWebserviceCalling();

		dropdown_district
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int District_position, long id) {

						// District_position indexes districtArrayList; this matches the dropdown
						// items because populateDistrictDropdown built them from the same sorted
						// list.
						districtID = districtArrayList.get(District_position)
								.getDistrictId();

						districtName = districtArrayList
								.get(District_position).getDistrictName();

						LAT = districtArrayList.get(District_position)
								.getDistrictLAT();

						LON = districtArrayList.get(District_position)
								.getDistrictLON();

						// The block list built in onSuccess copies the LAT and LON set just above,
						// so they must be assigned before this request.
						BlockWebserviceCalling(districtID);

					}
				});

		block_dropDown
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int block_position, long id) {

						blockID = blockArrayList.get(block_position)
								.getBlockId();

						blockName = blockArrayList.get(block_position)
								.getBlockName();

						LAT = blockArrayList.get(block_position).getBlockLAT();

						LON = blockArrayList.get(block_position).getBlockLAN();

						// The region request needs both IDs, so a district must have been picked
						// before any block.
						RegionWebserviceCalling(districtID, blockID);

					}
				});

		location_dropDown
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int region_position, long id) {

						// Only the region name and ID change here; LAT and LON keep the values
						// from the block pick.
						regioneName = regionArrayList.get(region_position)
								.getRegion_name();

						regionID = regionArrayList.get(region_position)
								.getRegion_id();

					}
				});
	}

	@Override
	public void onBackPressed() {
		// Back navigation is intentionally disabled on this screen
	}

	/**
	 * Done checks the district, block, location and name in that order and stops at the first
	 * empty one with an OK dialog whose callbacks do nothing; the checks read the dropdown text,
	 * not the stored IDs.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_done:
			if (dropdown_district.getText().toString().equals("")
					|| (dropdown_district.getText().toString().length() == 0)) {
				Util.showCallBackMessageWithOkCancelCustomButton(mContext,
						" please choose a district ", "OK",
						new AlertDialogCallBack() {

							@Override
							public void onSubmit() {
							}

							@Override
							public void onCancel() {
							}
						});
			} else if (block_dropDown.getText().toString().equals("")
					|| (block_dropDown.getText().toString().length() == 0)) {
				Util.showCallBackMessageWithOkCancelCustomButton(mContext,
						" please choose a block ", "OK",
						new AlertDialogCallBack() {

							@Override
							public void onSubmit() {
							}

							@Override
							public void onCancel() {
							}
						});

			}

			else if (location_dropDown.getText().toString().equals("")
					|| (location_dropDown.getText().toString().length() == 0)) {
				Util.showCallBackMessageWithOkCancelCustomButton(mContext,
						" please choose a location ", "OK",
						new AlertDialogCallBack() {

							@Override
							public void onSubmit() {
							}

							@Override
							public void onCancel() {
							}
						});

			} else if (userByName.getText().toString().trim().equals("")) {
				Util.showCallBackMessageWithOkCancelCustomButton(mContext,
						"please fill with preferable location name", "OK",
						new AlertDialogCallBack() {

							@Override
							public void onSubmit() {
							}

							@Override
							public void onCancel() {
							}
						});
			} else {

				String placeName = userByName.getText().toString().trim();

				// checkDublicate returns true when the name is not yet stored, so true lets the
				// save go on.
				if (checkDublicate(placeName)) {
					// Nothing is written locally on this path; the insert waits for the server's
					// reply in sendRegionIdAndDeviceIdToServer.
					if (Util.checkConnectivity(LocationUserInterfaceActivity.this))
						  sendRegionIdAndDeviceIdToServer(placeName);
					else
						Util.showCallBackMessageWithOkCancelCustomButton(
								mContext,
								"You are not connected to Internet. Please connect to internet and try again.",
								"OK", new AlertDialogCallBack() {
									@Override
									public void onSubmit() {
									}

									@Override
									public void onCancel() {
									}
								});
				} else {
					Toast.makeText(getApplicationContext(),
							" Location name already exist ", Toast.LENGTH_LONG)
							.show();

				}
			}
			break;

		case R.id.btn_cancel:

			// Cancel and a successful save are the two paths that close this screen; both start
			// LocationSaveActivity with CLEAR_TOP, which drops activities above an existing
			// instance of it.
			intent = new Intent(getApplicationContext(),
					LocationSaveActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			((Activity) mContext).overridePendingTransition(
					R.anim.activity_left_in, R.anim.activity_left_out);

			finish();

			break;
		default:
			break;
		}

	}

	/**
	 * Exact match on placeName through a bound parameter. It returns true only when no row has
	 * that name: with one stored "Home" row, "Home" gives a count of 1 and false.
	 */
	public boolean checkDublicate(String placeName) {
		SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext).getWritableDatabase();
		Cursor cur = mdb.rawQuery("select placeName"
				+ " from fromDataTable" + " where placeName"
				+ " = ?", new String[] { placeName });
		boolean isNewName = cur.getCount() == 0;
		// The cursor is closed before returning so each check releases it; the database itself is
		// left open for the shared instance.
		cur.close();
		return isNewName;

	}

	@Override
	public void onSuccess(JSONObject resultJsonObject) {

		// One branch runs per response: the first true flag in district, block, region order. That
		// flag is cleared so a later response of another kind is not routed into the same branch.
		if (isDistrictService) {
			// A fresh list replaces the old one, so a missing result object or array leaves the
			// list empty.
			districtArrayList = new ArrayList<District>();
			isDistrictService = false;
			JSONObject districtResultJsonObject = resultJsonObject
					.optJSONObject("SelectDistrictListResult");
			JSONArray districtResultJsonArray = districtResultJsonObject == null ? null
					: districtResultJsonObject.optJSONArray("disList");

			if (districtResultJsonArray != null) {

				for (int i = 0; i < districtResultJsonArray.length(); i++) {

					JSONObject DistrictJsonObject = districtResultJsonArray
							.optJSONObject(i);
					District district = new District();
					district.setDistrictName(DistrictJsonObject
							.optString("DISTRICT_NAME"));
					district.setDistrictId(DistrictJsonObject.optString("ID"));
					district.setDistrictLAT(DistrictJsonObject.optString("LAT"));
					district.setDistrictLON(DistrictJsonObject.optString("LON"));
					districtArrayList.add(district);
					// Sorting by name keeps the list in the same order as the names given to the
					// dropdown, which the listener relies on to map a tapped position back to its
					// District.
					Collections.sort(districtArrayList,
							new Comparator<District>() {
								@Override
								public int compare(District districtObject1,
										District districtObject2) {
									return districtObject1.getDistrictName()
											.compareTo(
													districtObject2
															.getDistrictName());
								}
							});
				}
			}
			// Called even when no array came back, so the block dropdown is still reset.
			populateDistrictDropdown();
		} else if (isBlockService) {

			blockArrayList = new ArrayList<Block>();

			isBlockService = false;
			JSONObject blockResultJsonObject = resultJsonObject
					.optJSONObject("SelectBlockListResult");
			JSONArray blockResultJsonArray = blockResultJsonObject == null ? null
					: blockResultJsonObject.optJSONArray("blockList");

			// Same parsing as for districts, with BLOCK_NAME and ID.
			if (blockResultJsonArray != null) {

				for (int i = 0; i < blockResultJsonArray.length(); i++) {
					JSONObject blockJsonObject = blockResultJsonArray
							.optJSONObject(i);
					Block block = new Block();
					block.setBlockName(blockJsonObject
							.optString("BLOCK_NAME"));
					block.setBlockId(blockJsonObject.optString("ID"));
					// The service sends no block coordinates, so a block takes those of the
					// district picked for it.
					block.setBlockLAT(LAT);
					block.setBlockLAN(LON);
					blockArrayList.add(block);
					Collections.sort(blockArrayList, new Comparator<Block>() {
						@Override
						public int compare(Block blockObject1,
								Block blockObject2) {
							return blockObject1.getBlockName().compareTo(
									blockObject2.getBlockName());
						}
					});
				}
			}
			// Resets the location dropdown whether or not blocks arrived.
			populateBlockDropdown();
		} else if (isRegionService) {

			regionArrayList = new ArrayList<Region>();
			isRegionService = false;
			JSONObject regionResultJsonObject = resultJsonObject.optJSONObject(
					"SelectRegionListResult");
			JSONArray regionResultJsonArray = regionResultJsonObject == null ? null
					: regionResultJsonObject.optJSONArray("regionList");

			// Regions carry only a name and an ID; no coordinates are read for them.
			if (regionResultJsonArray != null) {

				for (int i = 0; i < regionResultJsonArray.length(); i++) {
					JSONObject regionJsonObject = regionResultJsonArray
							.optJSONObject(i);
					Region region = new Region();
					region.setRegion_name(regionJsonObject
							.optString("REGION_NAME"));
					region.setRegion_id(regionJsonObject.optString("ID"));
					regionArrayList.add(region);
					Collections.sort(regionArrayList, new Comparator<Region>() {
						@Override
						public int compare(Region regionObject1,
								Region regionObject2) {
							return regionObject1.getRegion_name().compareTo(
									regionObject2.getRegion_name());
						}
					});
				}
			}
			populateRegionDropdown();
		}

	}

	public void populateDistrictDropdown() {

		// The dropdown is enabled and refilled only when districts arrived. Either way the block
		// text is cleared and the block dropdown is disabled until a block list is loaded.
		if (districtArrayList.size() > 0) {
			dropdown_district.setEnabled(true);
			String[] districtNames = new String[districtArrayList.size()];
			for (int i = 0; i < districtArrayList.size(); i++) {
				districtNames[i] = districtArrayList.get(i).getDistrictName();
			}
			dropdown_district.setItems(districtNames);
		}
		block_dropDown.setText("");
		block_dropDown.setEnabled(false);
	}

	public void populateBlockDropdown() {
		Log.d("tag", "blockArrayList.size()--" + blockArrayList.size());
		// Same pattern one level down: fills the blocks if any arrived, then clears and disables
		// the location dropdown until regions come back.
		if (blockArrayList.size() > 0) {
			block_dropDown.setEnabled(true);
			String[] blockNames = new String[blockArrayList.size()];
			for (int i = 0; i < blockArrayList.size(); i++) {
				blockNames[i] = blockArrayList.get(i).getBlockName();
			}
			block_dropDown.setItems(blockNames);
		}
		location_dropDown.setText("");
		location_dropDown.setEnabled(false);
	}

	public void populateRegionDropdown() {
		// The location picked for the block before is cleared, so it cannot be saved with this one.
		location_dropDown.setText("");
		if (regionArrayList.size() > 0) {
			location_dropDown.setEnabled(true);
			String[] regionNames = new String[regionArrayList.size()];
			for (int i = 0; i < regionArrayList.size(); i++) {
				regionNames[i] = regionArrayList.get(i).getRegion_name();
			}
			location_dropDown.setItems(regionNames);
		}
	}

	@Override
	public void onError() {

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	/**
	 * Writes one fromDataTable row from the current selection fields as bound parameters, then
	 * returns to LocationSaveActivity with a toast and finishes. Only the server callback calls
	 * it, after STATUS "1".
	 */
	protected void insertIntoDB(String placeName) {

		SQLiteDatabase mdb = DisaterManagementDatabase.getInstance(mContext)
				.getWritableDatabase();
		String query = "INSERT INTO  fromDataTable ("
				+ "placeName,districtName,districtId,blockName,"
				+ "blockId,latitude,longitude,"
			    + "regionName,regionId)" +

				" VALUES(?,?,?,?,?,?,?,?,?)";

		// String.valueOf keeps unset values stored as the text "null"
		mdb.execSQL(query, new Object[] { String.valueOf(placeName),
				String.valueOf(districtName), String.valueOf(districtID),
				String.valueOf(blockName), String.valueOf(blockID),
				String.valueOf(LAT), String.valueOf(LON),
				String.valueOf(regioneName), String.valueOf(regionID) });

		Intent intent = new Intent(getApplicationContext(),
				LocationSaveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		((Activity) mContext).overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_left_out);
		Toast.makeText(getApplicationContext(), " Save Successfully ",
				Toast.LENGTH_LONG).show();
		finish();
	}

	/**
	 * Posts DEVICE_ID and REGION_ID through volleyTaskManager. A JSONException while building the
	 * object is only printed, and the request is still sent.
	 */
	private void sendRegionIdAndDeviceIdToServer(final String placeName) {
		
		JSONObject paramsJsonObj = new JSONObject();

		try {
			
			paramsJsonObj.put("DEVICE_ID", Util.getDeviceId(this));
			paramsJsonObj.put("REGION_ID", regionID);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		volleyTaskManager.sendRegion(paramsJsonObj, new ServerResponseCallback() {
			
			@Override
			public void onSuccess(JSONObject resultJsonObject) {
			
				// Only the string "1" counts as accepted. Anything else, including a missing
				// STATUS (optString gives ""), shows the server's MSG text in a dialog and stores
				// nothing.
				if (resultJsonObject.optString("STATUS").equals("1")) {
					insertIntoDB(placeName);	
				}
				 else {
					Util.showCallBackMessageWithOkCancelCustomButton(mContext,
							resultJsonObject.optString("MSG"),
							"OK",
							new AlertDialogCallBack() {
								@Override
								public void onSubmit() {
								}								
								@Override
								public void onCancel() {
								}
							});
				} 

					
			}
			
			// A failed request leaves no row and shows nothing, so the user stays on the filled
			// form.
			@Override
			public void onError() {
				
			}
		});
		
		
	}

}
