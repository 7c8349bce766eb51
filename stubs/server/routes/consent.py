"""Routes of part "consent": stands in for the privacy gate's consent backend and its gate page (the privacy-gate
SDK's host, string resource privacy_gate_base_url: http://127.0.0.1:8765/privacy-gate).
- GET privacy-gate/mobile-web-page.html?consentId=&integratorId=&language=: the page the SDK shows in its web view;
  each of its two buttons posts the reader's choice, then closes the page (window.androidPgCloseHandler).
- POST privacy-gate/consent/{consentId}?integratorId=&language= with {"accept": true|false}: keeps the choice in
  memory: all purposes and permissions of data/consent/gate.json or none, under the keys the SDK stores (the IAB
  TCF values, with a TC string encoded from the choice, and the publisher's own "dpg-pg-backend-" values).
- GET privacy-gate/consent/{consentId}?integratorId=: the kept consent as the SDK's ConsentClient reads it
  (hasValidConsent, cacheExpirationDate, mobileStorageData); 404 while no choice was made for that id."""
import base64
import json
import time
from urllib.parse import quote

import standin

PAGE = """<!doctype html>
<html lang="%s"><head><meta name="viewport" content="width=device-width"></head><body>
<h1>Jouw privacy</h1>
<p>Wij en onze partners gebruiken je gegevens voor analyse, advertenties en aanbevelingen.</p>
<button onclick="choose(true)">Akkoord</button> <button onclick="choose(false)">Weigeren</button>
<script>
function choose(accept) {
  fetch(%s, {method: "POST", headers: {"Content-Type": "application/json"}, body: JSON.stringify({accept: accept})})
    .then(function () { window.androidPgCloseHandler.postMessage(""); });
}
</script></body></html>"""


def _key(req):
    return "%s/%s" % (req.query.get("integratorId", ""), req.params["consentId"])


def _letters(code):
    return (ord(code[0]) - 65) << 6 | (ord(code[1]) - 65)


def _tc_string(gate, purposes, language, now):
    """The IAB TCF v2 core string of the choice: its purpose consents, no vendors, no publisher restrictions."""
    deciseconds = int(now * 10)
    fields = [(2, 6), (deciseconds, 36), (deciseconds, 36), (gate["cmpId"], 12), (gate["cmpVersion"], 12), (1, 6),
              (_letters(language.upper()), 12), (gate["vendorListVersion"], 12), (4, 6), (1, 1), (0, 1), (0, 12),
              (sum(1 << (24 - p) for p in purposes), 24), (0, 24), (0, 1), (_letters(gate["publisherCountry"]), 12),
              (0, 16), (0, 1), (0, 16), (0, 1), (0, 12)]
    bits = "".join(format(value, "0%db" % size) for value, size in fields)
    bits += "0" * (-len(bits) % 8)
    return base64.urlsafe_b64encode(int(bits, 2).to_bytes(len(bits) // 8, "big")).decode().rstrip("=")


def gate_page(req):
    language = req.query.get("language") or "nl"
    url = "consent/%s?integratorId=%s&language=%s" % (
        quote(req.query.get("consentId", "")), quote(req.query.get("integratorId", "")), quote(language))
    return 200, PAGE % (quote(language), json.dumps(url))


def choose(req):
    gate = standin.data("consent/gate")
    accept = bool((req.json or {}).get("accept"))
    purposes = gate["iabPurposes"] if accept else []
    custom = {"purposes": gate["customPurposes"] if accept else [],
              "permissions": gate["customPermissions"] if accept else []}
    now = time.time()
    storage = {
        "IABTCF_CmpSdkID": gate["cmpId"],
        "IABTCF_gdprApplies": 1,
        "IABTCF_TCString": _tc_string(gate, purposes, req.query.get("language") or "nl", now),
        "IABTCF_PurposeConsents": "".join("1" if p in purposes else "0" for p in range(1, max(gate["iabPurposes"]) + 1)),
        "dpg-pg-backend-consent-string": base64.urlsafe_b64encode(json.dumps(custom).encode()).decode().rstrip("="),
        "dpg-pg-backend-custom-purposes": ", ".join(custom["purposes"]),
        "dpg-pg-backend-custom-permissions": ", ".join(custom["permissions"]),
    }
    standin.state.setdefault("consents", {})[_key(req)] = {"chosenAt": now, "mobileStorageData": storage}
    standin.save_state()
    return 200, {"consentId": req.params["consentId"], "accepted": accept}


def consent(req):
    kept = standin.state.get("consents", {}).get(_key(req))
    if kept is None:
        return 404, {"error": "no consent chosen", "consentId": req.params["consentId"]}
    valid_until = kept["chosenAt"] + standin.data("consent/gate")["validDays"] * 86400
    return 200, {"hasValidConsent": True,
                 "cacheExpirationDate": time.strftime("%Y-%m-%dT%H:%M:%S", time.localtime(valid_until)),
                 "mobileStorageData": kept["mobileStorageData"]}


ROUTES = [
    ("GET", "/privacy-gate/mobile-web-page.html", gate_page),
    ("POST", "/privacy-gate/consent/{consentId}", choose),
    ("GET", "/privacy-gate/consent/{consentId}", consent),
]
