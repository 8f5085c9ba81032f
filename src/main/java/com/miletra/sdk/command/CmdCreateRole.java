/*
 * Code 106: builds a GameRoleInfo from the message, passes it to QuickSdkMgr.setGameRoleInfo with
 * true, then reports role creation to PlatformDiff using the role ID. Every field is read with
 * getString, so one missing key throws out of process before the SDK sees anything.
 */
package com.miletra.sdk.command;

import com.quicksdk.entity.GameRoleInfo;
import com.miletra.sdk.PlatformDiff;
import com.miletra.sdk.QuickSdkMgr;

import org.json.JSONObject;

public class CmdCreateRole implements ICommand {

    public int getCode() {
        return 106;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(msg.getString("sid"));//服务器ID
        roleInfo.setServerName(msg.getString("serverName"));//服务器名称
        // Trims the name, then removes every remaining space, e.g. " Li Ming " becomes "LiMing".
        roleInfo.setGameRoleName(msg.getString("roleName").trim().replace(" ", ""));//玩家角色名
        roleInfo.setGameRoleID(msg.getString("roleID"));//玩家角色ID
        roleInfo.setGameBalance(msg.getString("money"));//游戏货币数量
        roleInfo.setVipLevel(msg.getString("vipLevel"));//玩家vip等级
        roleInfo.setGameUserLevel(msg.getString("level"));//玩家角色等级
        String familyName = msg.getString("familyName").trim().replace(" ", "");
        // A family name that is empty after space removal is sent as "1".
        roleInfo.setPartyName(familyName.isEmpty() ? "1" : familyName);//玩家工会名称
        roleInfo.setRoleCreateTime(msg.getString("createTime"));//角色创建时间
        roleInfo.setPartyId(msg.getString("familyID"));//工会ID

        // The values from here on are fixed and do not depend on the message, except fightPower.
        roleInfo.setGameRoleGender("男");//性别
        roleInfo.setGameRolePower(msg.getString("fightPower"));//角色战力
        roleInfo.setPartyRoleId("11");
        roleInfo.setPartyRoleName("帮主");
        roleInfo.setProfessionId("-1");
        roleInfo.setProfession("-1");
        roleInfo.setFriendlist("无");
        // The flag is true only here; the level-up and role-login commands pass false.
        QuickSdkMgr.I.setGameRoleInfo(roleInfo, true);
        PlatformDiff.I.CreateRoleEvent(msg.getString("roleID"));
    }
}
