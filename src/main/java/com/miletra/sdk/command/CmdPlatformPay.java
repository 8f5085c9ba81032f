/*
 * Code 104: builds three things: a URL-encoded extras JSON with app, product, order, server and
 * channel IDs; a GameRoleInfo filled like the role commands; and a single-item OrderInfo. It
 * passes the order and role to QuickSdkMgr.pay, then reports a pre-pay event to PlatformDiff. Any
 * missing message key throws before pay is called.
 */
package com.miletra.sdk.command;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.miletra.sdk.GameAppProxy;
import com.miletra.sdk.PlatformDiff;
import com.miletra.sdk.QuickSdkMgr;

import java.net.URLEncoder;

import org.json.JSONObject;

public class CmdPlatformPay implements ICommand {

    public int getCode() {
        return 104;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        JSONObject extpara = new JSONObject();
        // appId is the value CmdInit stored from its "appID" field, so init is expected to have
        // run first.
        extpara.put("appid", GameAppProxy.appId);//充值的appid
        extpara.put("cpinfo", msg.getString("cpInfo"));//充值商品信息
        extpara.put("cporderid", msg.getString("orderId"));//游戏订单号
        extpara.put("serverid", msg.getString("sid"));//充值时的服务器id
        extpara.put("channelID", QuickSdkMgr.I.channelID);

        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(msg.getString("sid"));//服务器ID
        roleInfo.setServerName(msg.getString("serverName"));//服务器名称
        roleInfo.setGameRoleName(msg.getString("roleName").trim().replace(" ", ""));//玩家角色名
        roleInfo.setGameRoleID(msg.getString("roleID"));//玩家角色ID
        roleInfo.setGameBalance(msg.getString("money"));//游戏货币数量
        roleInfo.setVipLevel(msg.getString("vipLevel"));//玩家vip等级
        roleInfo.setGameUserLevel(msg.getString("level"));//玩家角色等级
        String familyName = msg.getString("familyName").trim().replace(" ", "");
        roleInfo.setPartyName(familyName.isEmpty() ? "1" : familyName);//玩家工会名称
        roleInfo.setRoleCreateTime(msg.getString("createTime"));//角色创建时间
        roleInfo.setPartyId(msg.getString("familyID"));//工会ID

        roleInfo.setGameRoleGender("男");//性别
        roleInfo.setGameRolePower(msg.getString("fightPower"));//角色战力
        roleInfo.setPartyRoleId("11");
        roleInfo.setPartyRoleName("帮主");
        roleInfo.setProfessionId("-1");
        roleInfo.setProfession("-1");
        roleInfo.setFriendlist("无");
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(msg.getString("orderId"));//游戏订单号
        orderInfo.setGoodsName(msg.getString("title"));//道具名
        orderInfo.setCount(1);//购买数量
        // The price comes from the "mount" key, not "money", which holds the role's in-game
        // balance.
        orderInfo.setAmount((float) msg.getDouble("mount"));
        // The goods ID reuses "cpInfo", the same value sent as "cpinfo" in the extras.
        orderInfo.setGoodsID(msg.getString("cpInfo"));//档位ID字符串类型
        orderInfo.setGoodsDesc(msg.getString("title"));
        // The extras JSON is URL-encoded as UTF-8, e.g. {"appid":"a"} becomes
        // %7B%22appid%22%3A%22a%22%7D.
        orderInfo.setExtrasParams(URLEncoder.encode(extpara.toString(), "utf-8"));
        QuickSdkMgr.I.pay(orderInfo, roleInfo);
        // Runs after pay is called and uses the untruncated double amount.
        PlatformDiff.I.PrePayEvent(msg.getString("title"), msg.getString("cpInfo"), msg.getDouble("mount"));
    }
}
