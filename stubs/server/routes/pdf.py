"""Routes of part "pdf": the older classic-paper archive that the classic-paper browser
(nl/pellatix/feature/cnv, JsonArchiveApi and PdfZipApi under /TRN/) reads. The papers are those of the
content part's data/content/papers.json; each is a zip made on the fly with the paper's PDF and one JSON
file that is both its reference (*_paper.json) and its article bundle (pages, articles, hit boxes)."""
import io
import json
import zipfile
from datetime import datetime

import standin

PAGES = 2
WIDTH, HEIGHT = 595.0, 842.0


def _papers():
    return [p for p in standin.data("content/papers") if p.get("classic") and p.get("date")]


def _id(paper):
    """The archive id of a paper: its date's digits (a number, as the article bundle's id is)."""
    return paper["date"].replace("-", "")


def _reference(paper):
    return {"publicationDate": paper["date"], "publicationCode": "TRN", "id": _id(paper),
            "s3Reference": "TRN/" + _id(paper), "apiVersion": "1.0"}


def _pdf(title, pages):
    """A PDF of `pages` A4 pages, each showing the title and its page number."""
    objects = [b"<< /Type /Catalog /Pages 2 0 R >>",
               b"<< /Type /Pages /Kids [%s] /Count %d >>" % (
                   b" ".join(b"%d 0 R" % (4 + 2 * i) for i in range(pages)), pages),
               b"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    for i in range(pages):
        text = ("%s - %d" % (title, i + 1)).replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
        stream = ("BT /F1 24 Tf 72 760 Td (%s) Tj ET" % text).encode("latin-1", "replace")
        objects.append(b"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents %d 0 R "
                       b"/Resources << /Font << /F1 3 0 R >> >> >>" % (5 + 2 * i))
        objects.append(b"<< /Length %d >>\nstream\n" % len(stream) + stream + b"\nendstream")
    out, offsets = io.BytesIO(), []
    out.write(b"%PDF-1.4\n")
    for number, body in enumerate(objects, 1):
        offsets.append(out.tell())
        out.write(b"%d 0 obj\n" % number + body + b"\nendobj\n")
    xref = out.tell()
    out.write(b"xref\n0 %d\n0000000000 65535 f \n" % (len(objects) + 1))
    for offset in offsets:
        out.write(b"%010d 00000 n \n" % offset)
    out.write(b"trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objects) + 1, xref))
    return out.getvalue()


def archive(req):
    """GET /TRN/archive.json: the references of the papers, newest first."""
    return 200, [_reference(p) for p in sorted(_papers(), key=lambda p: p["date"], reverse=True)]


def paper_zip(req):
    """GET /TRN/{publicationId}: the paper's zip (<id>.pdf and <id>_paper.json), or 404 for an unknown id."""
    paper = next((p for p in _papers() if _id(p) == req.params["publicationId"]), None)
    if paper is None:
        return 404, {"error": "no classic paper", "id": req.params["publicationId"]}
    title = paper.get("title") or paper["date"]
    day = datetime.strptime(paper["date"], "%Y-%m-%d")
    # One article a page, its hit box the whole page (y from the page's bottom, as the viewer reads it).
    bundle = dict(_reference(paper), id=int(_id(paper)), pubName=title, pubDate=int(day.timestamp() * 1000), pages=[
        {"fileName": "%s.pdf" % _id(paper), "id": i + 1, "nr": i + 1, "section": "Voorpagina" if i == 0 else "Nieuws",
         "width": WIDTH, "height": HEIGHT,
         "articles": [{"title": "%s, pagina %d" % (title, i + 1), "topTitle": "", "location": "", "author": "",
                       "intro": "Het artikel van pagina %d." % (i + 1), "assets": [], "ads": [],
                       "body": {"element": [{"text": "Tekst van pagina %d." % (i + 1), "type": "paragraph"}]},
                       "boxes": [{"x": 0.0, "y": 0.0, "width": WIDTH, "height": HEIGHT}]}]}
        for i in range(PAGES)])
    buffer = io.BytesIO()
    with zipfile.ZipFile(buffer, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr(_id(paper) + ".pdf", _pdf(title, PAGES))
        z.writestr(_id(paper) + "_paper.json", json.dumps(bundle))
    return 200, buffer.getvalue()


ROUTES = [
    ("GET", "/TRN/archive.json", archive),
    ("GET", "/TRN/{publicationId}", paper_zip),
]
