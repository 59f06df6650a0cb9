<%@ taglib prefix="s" uri="/struts-tags" %>
<s:property value="message"/>
<form action="AddDocument.action" method="post" enctype="multipart/form-data">
    <input type="file" name="document"/>
    <input type="submit"/>
</form>
