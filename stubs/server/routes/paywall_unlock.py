"""Test-only part of the paywall decision service's stand-in (routes/paywall.py): a test's own call unlocks
content for every reader; nothing else ever unlocks anything.

POST /temptation/unlock {"contentType": "edition", "contentId": "dp-..."} unlocks that content (without
contentId: all content of that type) for the server's lifetime; resolve then answers it with no paywall.
"""
import standin


def unlock(req):
    body = req.json or {}
    if not body.get("contentType"):
        return 400, {"error": "unlock needs contentType"}
    standin.state.setdefault("paywall_unlocked", []).append([body["contentType"], body.get("contentId")])
    return 200, {"unlocked": standin.state["paywall_unlocked"]}


ROUTES = [("POST", "/temptation/unlock", unlock)]
