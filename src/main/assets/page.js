// What PrivacyActivity calls on the bundled pages.
function fill(cls, text) {
    var list = document.getElementsByClassName(cls);
    for (var i = 0; i < list.length; i++) list[i].textContent = text;
}
function setCompany(name) { fill('company', name); }
function textModify(appName) {
    fill('app', appName);
    document.title = appName + ' ' + document.querySelector('h3').textContent;
}
function setNotice(text) {
    var notice = document.getElementById('notice');
    notice.textContent = text;
    notice.style.display = 'block';
}
