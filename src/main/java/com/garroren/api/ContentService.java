package com.garroren.api;

import com.garroren.model.entity.ModelDrama;
import com.garroren.model.entity.ModelGame;
import com.garroren.model.entity.ModelGolden;
import com.garroren.model.entity.ModelHelpInfo;
import com.garroren.model.entity.ModelPeriodicalJournalInfo;
import com.garroren.model.entity.ModelPeriodicalType;
import com.garroren.model.resp.RespList;
import com.garroren.model.resp.Result;

import io.reactivex.Observable;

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
    Observable<Result<RespList<ModelDrama>>> pageDramas(@a Map<String, Object> params);

    @l_2("Game/pagelist")
    Observable<Result<RespList<ModelGame>>> pageGames(@a Map<String, Object> params);

    @l_2("Golden/pagelist")
    Observable<Result<RespList<ModelGolden>>> pageGolden(@a Map<String, Object> params);

    @e_2("Golden/{id}")
    Observable<Result<ModelGolden>> getGolden(@p("id") String id, @r Map<String, Object> map);

    @e_2("Golden/theme/allList")
    Observable<Result<List<ModelGolden>>> listGoldenThemes(@r Map<String, Object> map);

    @l_2("Works/pagelist")
    Observable<Result<RespList<ModelGolden>>> pageWorks(@a Map<String, Object> params);

    @l_2("Works")
    Observable<Result<Object>> addWorks(@a Map<String, Object> params);

    @e_2("HelpInfo/list")
    Observable<Result<List<ModelHelpInfo>>> listHelpInfo(@r Map<String, Object> map);

    @e_2("PeriodicalJournal/type/allList")
    Observable<Result<List<ModelPeriodicalType>>> listJournalTypes(@r Map<String, Object> map);

    @l_2("PeriodicalJournal/pagelist")
    Observable<Result<RespList<ModelPeriodicalJournalInfo>>> pageJournals(@a Map<String, Object> params);

    @e_2("PeriodicalJournal/{id}")
    Observable<Result<ModelPeriodicalJournalInfo>> getJournal(@p("id") String id, @r Map<String, Object> map);
}
