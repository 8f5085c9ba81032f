/*
 * Code 107: builds the same GameRoleInfo as the level-up command and passes it to
 * QuickSdkMgr.setGameRoleInfo with false. Unlike creation and level-up, it takes both profession
 * ID and profession name from the message's "job" key.
 */
package com.miletra.sdk.command;

import com.quicksdk.entity.GameRoleInfo;
import com.miletra.sdk.QuickSdkMgr;

import org.json.JSONObject;

public class CmdRoleLogin implements ICommand {

    public int getCode() {
        return 107;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(msg.getString("sid"));//服务器ID
        roleInfo.setServerName(msg.getString("serverName"));//服务器名称
        roleInfo.setGameRoleName(msg.getString("roleName").trim().replace(" ", ""));//玩家角色名
        roleInfo.setGameRoleID(msg.getString("roleID"));//玩家角色ID
        roleInfo.setGameBalance(msg.getString("money"));//游戏货币数量
        roleInfo.setVipLevel(msg.getString("vipLevel"));//玩家vip等级
        roleInfo.setGameUserLevel(msg.getString("level"));//玩家角色等级
        // Spaces are removed throughout; if nothing remains, the party name becomes "1".
        String familyName = msg.getString("familyName").trim().replace(" ", "");
        roleInfo.setPartyName(familyName.isEmpty() ? "1" : familyName);//玩家工会名称
        roleInfo.setRoleCreateTime(msg.getString("createTime"));//角色创建时间
        roleInfo.setPartyId(msg.getString("familyID"));//工会ID

        roleInfo.setGameRoleGender("男");//性别
        roleInfo.setGameRolePower(msg.getString("fightPower"));//角色战力
        roleInfo.setPartyRoleId("11");
        roleInfo.setPartyRoleName("帮主");
        // Both profession fields get the same "job" string, so a missing "job" key throws here.
        roleInfo.setProfessionId(msg.getString("job"));
        roleInfo.setProfession(msg.getString("job"));
        roleInfo.setFriendlist("无");
        // The flag is false here, the same as for level-up.
        QuickSdkMgr.I.setGameRoleInfo(roleInfo, false);
    }
}
