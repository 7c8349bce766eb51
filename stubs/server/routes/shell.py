"""Routes of part "edition shell and start": push categories and subscriptions (BffPushNotificationApi),
push-token registration (UpdatePushTokenApi), remote config and the app's navigation tabs; and the sign-in
stand-in (the OIDC server the PipOidc SDK calls at pip_base_url: token, sessions/check, logout)."""
import base64
import hashlib
import hmac
import json
import time
import uuid
from urllib.parse import parse_qs

import standin


def _subscriptions(token):
    return standin.state.setdefault("subscriptions", {}).setdefault(token, {})


def push_subscriptions(req):
    """GET pushcategory/v3/subscriptions/{deviceToken}?context=: the categories shown in that context
    (a category without "contexts" shows everywhere), each with this device's stored subscription; one the
    device never set is not subscribed, as for a new device (the app itself subscribes a new device to
    the categories marked enabledDuringOnboarding)."""
    context = req.query.get("context")
    stored = _subscriptions(req.params["deviceToken"])
    sections = []
    for section in standin.data("push_categories")["sections"]:
        categories = []
        for c in section["categories"]:
            if context and c.get("contexts") and context not in c["contexts"]:
                continue
            item = {k: v for k, v in c.items() if k != "contexts"}
            item["subscribed"] = stored.get(c["id"], False)
            categories.append(item)
        if categories:
            sections.append({"title": section.get("title"), "categories": categories})
    return 200, sections


def _known_ids():
    return {c["id"] for s in standin.data("push_categories")["sections"] for c in s["categories"]}


def replace_subscriptions(req):
    """PUT pushcategory/v2/subscriptions/{deviceToken}: the body is the full set; unknown ids are refused."""
    changes = req.json or []
    if any(ch.get("id") not in _known_ids() for ch in changes):
        return 400, {"error": "unknown category"}
    stored = _subscriptions(req.params["deviceToken"])
    stored.clear()
    stored.update({ch["id"]: bool(ch.get("subscribed")) for ch in changes})
    standin.save_state()
    return 204, None


def update_subscriptions(req):
    """PATCH pushcategory/v3/subscriptions/{deviceToken}: only the listed categories change."""
    changes = req.json or []
    if any(ch.get("id") not in _known_ids() for ch in changes):
        return 400, {"error": "unknown category"}
    _subscriptions(req.params["deviceToken"]).update({ch["id"]: bool(ch.get("subscribed")) for ch in changes})
    standin.save_state()
    return 204, None


def register_token(req):
    """POST register/updatetoken: stores the device's push token (old token moves its subscriptions)."""
    body = req.json or {}
    token = body.get("token") or body.get("newDeviceToken") or body.get("newToken") or req.query.get("token")
    if not token:
        return 400, {"error": "no token"}
    old = body.get("oldDeviceToken") or body.get("oldToken")
    subs = standin.state.setdefault("subscriptions", {})
    if old and old in subs:
        subs[token] = subs.pop(old)
    standin.state.setdefault("tokens", {})[token] = body
    standin.save_state()
    return 200, {"token": token, "registered": True}


def remote_config(req):
    """GET config/v1/remote-config[?keys=a,b][&prefix=p]: the remote-config values, filtered by key."""
    values = standin.data("remote_config")
    keys = req.query.get("keys")
    if keys:
        wanted = set(keys.split(","))
        values = {k: v for k, v in values.items() if k in wanted}
    prefix = req.query.get("prefix")
    if prefix:
        values = {k: v for k, v in values.items() if k.startswith(prefix)}
    return 200, {"entries": values, "state": "UPDATE" if values else "NO_TEMPLATE"}


def navigation(req):
    """GET config/v1/navigation[?brand=]: the bottom-bar tabs, in order, for the brand (default volkskrant)."""
    brand = (req.query.get("brand") or "volkskrant").lower()
    tabs = [t for t in standin.data("navigation")["tabs"] if brand in t.get("brands", [brand])]
    return 200, {"brand": brand, "items": [{k: v for k, v in t.items() if k != "brands"} for t in tabs]}


def embedded_content_patterns(req):
    """GET embedded-content/v1/patterns: the URL patterns (regular expressions) of embedded web content
    and of the brand's own pages, optionally only those containing ?contains=TEXT."""
    data = standin.data("embedded_content_patterns")
    needle = req.query.get("contains")
    if needle:
        data = {k: [p for p in v if needle in p] for k, v in data.items()}
    return 200, data


def _b64(raw):
    return base64.urlsafe_b64encode(raw).rstrip(b"=").decode()


def _jwt(claims):
    head = _b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
    body = _b64(json.dumps(claims).encode())
    sig = hmac.new(b"standin-signin", f"{head}.{body}".encode(), hashlib.sha256).digest()
    return f"{head}.{body}.{_b64(sig)}"


def _tokens(user, session_id):
    claims = {"sub": user, "email": f"{user}@example.org", "sessionId": session_id, "amr": ["pwd"],
              "exp": int(time.time()) + 3600}
    access = _jwt(claims)
    standin.state.setdefault("sessions", {})[session_id] = {"user": user, "access": access}
    return {"access_token": access, "refresh_token": session_id, "userinfo_token": _jwt(claims),
            "id_token": _jwt(claims)}


def oidc_token(req):
    """authorization_code: the code names the reader (a new session); refresh_token: the session it names."""
    form = {k: v[0] for k, v in parse_qs(req.body.decode()).items()}
    if form.get("grant_type") == "authorization_code" and form.get("code"):
        return 200, _tokens(form["code"], uuid.uuid4().hex)
    session = standin.state.get("sessions", {}).get(form.get("refresh_token", ""))
    if form.get("grant_type") == "refresh_token" and session:
        return 200, _tokens(session["user"], form["refresh_token"])
    return 400, {"error": "invalid_grant"}


def oidc_sessions_check(req):
    sessions = standin.state.get("sessions", {})
    return 200, [s for s in req.query_all.get("session_id", []) if s in sessions]


def oidc_logout(req):
    token = req.headers.get("Authorization", "").replace("Bearer ", "")
    sessions = standin.state.setdefault("sessions", {})
    ended = [sid for sid, s in sessions.items() if s["access"] == token]
    for sid in ended:
        del sessions[sid]
    return (200, "") if ended else (401, {"error": "invalid_token"})


def health(req):
    return 200, {"ok": True, "routes": len(standin.ROUTES)}


ROUTES = [
    ("GET", "/pushcategory/v3/subscriptions/{deviceToken}", push_subscriptions),
    ("PUT", "/pushcategory/v2/subscriptions/{deviceToken}", replace_subscriptions),
    ("PATCH", "/pushcategory/v3/subscriptions/{deviceToken}", update_subscriptions),
    ("POST", "/register/updatetoken", register_token),
    ("GET", "/config/v1/remote-config", remote_config),
    ("GET", "/config/v1/navigation", navigation),
    ("GET", "/embedded-content/v1/patterns", embedded_content_patterns),
    ("GET", "/health", health),
    ("POST", "/pip/token", oidc_token),
    ("GET", "/pip/sessions/check", oidc_sessions_check),
    ("POST", "/pip/logout", oidc_logout),
]
