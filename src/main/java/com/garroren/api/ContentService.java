package com.garroren.api;

import com.garroren.model.entity.ModelDrama;
import com.garroren.model.entity.ModelGame;
import com.garroren.model.entity.ModelGolden;
import com.garroren.model.entity.ModelHelpInfo;
import com.garroren.model.entity.ModelPeriodicalJournalInfo;
import com.garroren.model.entity.ModelPeriodicalType;
import com.garroren.model.resp.RespList;
import com.garroren.model.resp.Result;

import f.a.g_2;

import java.util.List;
import java.util.Map;

import m.b0.a;
import m.b0.e_2;
import m.b0.l_2;
import m.b0.p;
import m.b0.r;

/**
 * 戏曲、游戏、流金岁月、作品、帮助与期刊接口，reached through ApiClient.
 */
public interface ContentService {

    @l_2("Drama/pagelist")
    g_2<Result<RespList<ModelDrama>>> pageDramas(@a Map<String, Object> params);

    @l_2("Game/pagelist")
    g_2<Result<RespList<ModelGame>>> pageGames(@a Map<String, Object> params);

    @l_2("Golden/pagelist")
    g_2<Result<RespList<ModelGolden>>> pageGolden(@a Map<String, Object> params);

    @e_2("Golden/{id}")
    g_2<Result<ModelGolden>> getGolden(@p("id") String id, @r Map<String, Object> map);

    @e_2("Golden/theme/allList")
    g_2<Result<List<ModelGolden>>> listGoldenThemes(@r Map<String, Object> map);

    @l_2("Works/pagelist")
    g_2<Result<RespList<ModelGolden>>> pageWorks(@a Map<String, Object> params);

    @l_2("Works")
    g_2<Result<Object>> addWorks(@a Map<String, Object> params);

    @e_2("HelpInfo/list")
    g_2<Result<List<ModelHelpInfo>>> listHelpInfo(@r Map<String, Object> map);

    @e_2("PeriodicalJournal/type/allList")
    g_2<Result<List<ModelPeriodicalType>>> listJournalTypes(@r Map<String, Object> map);

    @l_2("PeriodicalJournal/pagelist")
    g_2<Result<RespList<ModelPeriodicalJournalInfo>>> pageJournals(@a Map<String, Object> params);

    @e_2("PeriodicalJournal/{id}")
    g_2<Result<ModelPeriodicalJournalInfo>> getJournal(@p("id") String id, @r Map<String, Object> map);
}
