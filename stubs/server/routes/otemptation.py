"""Routes of part "otemptation": the older web login's Selectives token swap
(SelectivesTokenRepositoryPipIdToken): a login identifier (PIP ID) is answered with a reader id,
an e-mail address and a signed token for it."""
import base64
import hashlib
import hmac
import json


def _b64(raw):
    return base64.urlsafe_b64encode(raw).rstrip(b"=").decode()


def token(req):
    """GET selectives/token?pipId=: the token answer for that identifier; no identifier is a 400."""
    pip_id = req.query.get("pipId")
    if not pip_id:
        return 400, {"error": "no pipId"}
    head = _b64(json.dumps({"alg": "HS256", "typ": "JWT"}).encode())
    body = _b64(json.dumps({"sub": pip_id}).encode())
    sig = _b64(hmac.new(b"standin-selectives", f"{head}.{body}".encode(), hashlib.sha256).digest())
    return 200, {"userId": pip_id, "emailAddress": f"{pip_id}@example.org", "jwtToken": f"{head}.{body}.{sig}"}


ROUTES = [
    ("GET", "/selectives/token", token),
]
