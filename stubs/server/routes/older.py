"""Routes of part "older": the older goal-alert backend on the app base host
(`APP_BASE_HOST_KEY`, rest/mobile/v1/): a device's team selection per competition
(FetchSettingsApi, StoreRegisterGoalsApi, DeleteGoalAlertRegistrationApi) and its goal feed
(FetchGoalFeedApi). Selections are kept per device token in the server's state."""
import standin

PREFIX = "/rest/mobile/v1"


def _selections(token):
    return standin.state.setdefault("goal_alerts", {}).setdefault(token, {})


def settings(req):
    """GET register/goals?deviceToken=: the competitions with this device's selected teams."""
    token = req.query.get("deviceToken")
    if not token:
        return 400, {"error": "no deviceToken"}
    chosen = _selections(token)
    body = standin.data("older/goal_alert_settings")
    for league in body["competitions"]:
        for team in league["teams"]:
            team["selected"] = team["id"] in chosen.get(league["id"], [])
    return 200, body


def store(req):
    """POST register/goals: the body's teams become the device's selection for that competition."""
    body = req.json or {}
    token, league = body.get("deviceToken"), body.get("competitionId")
    known = {l["id"]: {t["id"] for t in l["teams"]} for l in standin.data("older/goal_alert_settings")["competitions"]}
    if not token or league not in known:
        return 400, {"error": "unknown competition"}
    teams = [t.get("teamId") for t in body.get("teamIds", [])]
    if any(t not in known[league] for t in teams):
        return 400, {"error": "unknown team"}
    _selections(token)[league] = teams
    standin.save_state()
    return 204, None


def unsubscribe_all(req):
    """POST register/goals/unsubscribeall?deviceToken=: drops all of the device's selections."""
    token = req.query.get("deviceToken")
    if not token:
        return 400, {"error": "no deviceToken"}
    standin.state.setdefault("goal_alerts", {}).pop(token, None)
    standin.save_state()
    return 204, None


def goal_feed(req):
    """GET goal-feed?deviceToken=: no goals yet for any selection (an empty feed)."""
    if not req.query.get("deviceToken"):
        return 400, {"error": "no deviceToken"}
    return 200, {"feed": []}


ROUTES = [
    ("GET", PREFIX + "/register/goals", settings),
    ("POST", PREFIX + "/register/goals", store),
    ("POST", PREFIX + "/register/goals/unsubscribeall", unsubscribe_all),
    ("GET", PREFIX + "/goal-feed", goal_feed),
]
